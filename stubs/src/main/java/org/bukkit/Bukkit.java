// Stand-in for the Bukkit server API, and in main for the server that loads the plug-in and passes commands on.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final List<Player> players = new ArrayList<>();
	private static final Scheduler scheduler = new Scheduler();

	/**
	 * Hands out the mutable backing list itself, which tests clear and fill directly; real Bukkit
	 * returns a view that cannot be changed.
	 */
	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static Scheduler getScheduler() {
		return scheduler;
	}

	public static class Scheduler {
		private record Task(Runnable run, long due) {
		}

		private final List<Task> tasks = new ArrayList<>();
		private long now;

		public void runTaskLater(JavaPlugin plugin, Runnable run, long delay) {
			tasks.add(new Task(run, now + delay));
		}

		public void tick() {
			now++;
			List<Task> due = tasks.stream().filter(task -> task.due <= now).toList();
			tasks.removeAll(due);
			due.forEach(task -> task.run.run());
		}
	}

	public record Online(String name, boolean isOp) implements Player {
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		/**
		 * Prints title and subtitle as one chat line joined by " | ", where Bukkit shows them on
		 * the player's screen.
		 */
		public void sendTitle(String title, String subtitle) {
			sendMessage(title + " | " + subtitle);
		}
	}

	public static void main(String[] operators) throws Exception {
		Map<?, ?> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		var server = Executors.newSingleThreadScheduledExecutor();
		server.scheduleAtFixedRate(scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
		Scanner console = new Scanner(System.in);
		String line;
		while(console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop")) {
			String[] words = line.split(" +");
			server.execute(() -> {
				Player player = new Online(words[0], List.of(operators).contains(words[0]));
				if(!players.contains(player)) {
					players.add(player);
				}
				if(words.length > 1) {
					String label = words[1].substring(1);
					if(((Map<?, ?>) yml.get("commands")).containsKey(label)) {
						plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
					}else {
						player.sendMessage("Unknown command: " + words[1]);
					}
				}
			});
		}
		server.submit(plugin::onDisable).get();
		server.shutdown();
	}
}
