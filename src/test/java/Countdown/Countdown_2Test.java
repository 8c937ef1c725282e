/*
 * Tests the Countdown_2 plug-in against the stub server by capturing standard output, where stub
 * players print what they receive. The countdown helper runs a command as an operator, ticks the
 * stub scheduler, and checks that the message reaches every player online when it fires.
 */
package Countdown;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Bukkit.Online;
import org.bukkit.command.Command;
import org.junit.Before;
import org.junit.Test;

public class Countdown_2Test {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Countdown_2 plugin = new Countdown_2();

	@Before
	public void online() {
		System.setOut(new PrintStream(out, true, UTF_8));
		// The player list is static and outlives each test, so it is emptied before Anna, an
		// operator, is added.
		Bukkit.getOnlinePlayers().clear();
		Bukkit.getOnlinePlayers().add(new Online("Anna", true));
	}

	private String after(int ticks) {
		for(int i = 0; i < ticks; i++) {
			Bukkit.getScheduler().tick();
		}
		// Returns everything printed since setup, not only what these ticks produced.
		return out.toString(UTF_8);
	}

	private void countdown(String expected, String... args) {
		plugin.onCommand(new Online("Anna", true), new Command(), "countdown", args);
		// Bob joins after the command, so the broadcast goes to whoever is online when it fires,
		// operator or not.
		Bukkit.getOnlinePlayers().add(new Online("Bob", false));
		// A time of 2 becomes 40 ticks: nothing by tick 39, then one line per player on tick 40.
		assertEquals("", after(39));
		assertEquals("[Anna] " + expected + "\n[Bob] " + expected + "\n", after(1));
	}

	@Test
	public void title() {
		countdown("§9Event§7 | §aHallo", "2", "title", "Event", "Hallo", "ignored");
	}

	@Test
	public void chat() {
		countdown("§7[§9Event§7] §aHallo", "2", "Chat", "Event", "Hallo");
	}

	@Test
	public void standard() {
		countdown("§7[§9Countdown§7] §a Der Countdown ist zuende!", "2", "standard");
	}

	@Test
	public void enableAndDisable() {
		plugin.onEnable();
		plugin.onDisable();
		assertEquals("[Countdown] Aktiviert\n[Countdown] Deaktiviert\n", after(0));
	}

	@Test
	public void errors() {
		plugin.onCommand(new Online("Bob", false), new Command(), "countdown", "1 standard".split(" "));
		for(String args : new String[] {"1 title Event", "1 chat Event", "x standard", "1 later"}) {
			plugin.onCommand(new Online("Anna", true), new Command(), "countdown", args.split(" "));
		}
		// This sender has no name, so its reply is the last usage line, printed without a prefix.
		plugin.onCommand(() -> true, new Command(), "countdown", new String[0]);
		String usage = "§7[§9Countdown§7]§a Bitte benutze:§c '/countdown [Time] [Title|Chat] [Event] [Benachrichtigung]' oder '/countdown [Time] [Standard]'\n";
		assertEquals("[Bob] §7[§9Countdown§7]§c Du hast nicht die benötigten Rechte dafür!\n" + ("[Anna] " + usage).repeat(4) + usage, after(40));
	}
}
