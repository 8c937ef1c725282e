/*
 * A Bukkit plugin that lets an operator schedule a single delayed broadcast to the players online
 * when the delay ends. The command handler reads a delay in seconds and a mode, then passes the
 * delay string to one of three scheduling methods. Each method converts seconds to ticks and
 * queues one task that sends a title, a chat line or a fixed end message. No state is shared
 * between calls, so each command schedules its own independent task.
 */
package Countdown;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Countdown_2 extends JavaPlugin{

	@Override
	public void onDisable() {
		System.out.println("[Countdown] Deaktiviert");
	}
	
	@Override
	public void onEnable() {
		System.out.println("[Countdown] Aktiviert");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(label.equalsIgnoreCase("countdown")) {
			try {
				if(sender.isOp()) {
					// Both arguments are read before any length check; a missing one throws
					// ArrayIndexOutOfBoundsException, which the catch below answers with the usage
					// line.
					String time = args[0];
					String mode = args[1];
					switch(mode.toLowerCase()) {
					case "title":
						// At least four arguments are required. Words beyond the fourth are
						// ignored, so the event and text are each a single word.
						if(args.length>3) {
							String event = args[2];
							String text = args[3];
							titleCountdown(event, text, time);
						}else {
							sender.sendMessage(ChatColor.GRAY+"["+ChatColor.BLUE+"Countdown"+ChatColor.GRAY+"]"+ChatColor.GREEN+" Bitte benutze:"+ChatColor.RED+" '/countdown [Time] [Title|Chat] [Event] [Benachrichtigung]' oder '/countdown [Time] [Standard]'");
						}
						break;
					case "chat":
						if(args.length>3) {
							String event = args[2];
							String text = args[3];
							chatCountdown(event, text, time);
						}else {
							sender.sendMessage(ChatColor.GRAY+"["+ChatColor.BLUE+"Countdown"+ChatColor.GRAY+"]"+ChatColor.GREEN+" Bitte benutze:"+ChatColor.RED+" '/countdown [Time] [Title|Chat] [Event] [Benachrichtigung]' oder '/countdown [Time] [Standard]'");
						}
						break;
					case "standard":
						standardCountdown(time);
						break;
					default:
						sender.sendMessage(ChatColor.GRAY+"["+ChatColor.BLUE+"Countdown"+ChatColor.GRAY+"]"+ChatColor.GREEN+" Bitte benutze:"+ChatColor.RED+" '/countdown [Time] [Title|Chat] [Event] [Benachrichtigung]' oder '/countdown [Time] [Standard]'");
					}
				}else {
					sender.sendMessage(ChatColor.GRAY+"["+ChatColor.BLUE+"Countdown"+ChatColor.GRAY+"]"+ChatColor.RED+" Du hast nicht die benötigten Rechte dafür!");
				}
			}catch(Exception e) {
				sender.sendMessage(ChatColor.GRAY+"["+ChatColor.BLUE+"Countdown"+ChatColor.GRAY+"]"+ChatColor.GREEN+" Bitte benutze:"+ChatColor.RED+" '/countdown [Time] [Title|Chat] [Event] [Benachrichtigung]' oder '/countdown [Time] [Standard]'");
			}
		}
		return true;
	}

	private void titleCountdown(String event, String text, String time) {
		// The delay is seconds times 20 ticks, so "5" runs the task after 100 ticks.
		Bukkit.getScheduler().runTaskLater(this, new Runnable(){
			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
					// The event is shown as the title and the text as the subtitle.
					all.sendTitle(ChatColor.BLUE+event+ChatColor.GRAY, ChatColor.GREEN+text);
				}
			}
		}, Integer.parseInt(time)*20);
	}

	private void chatCountdown(String event, String text, String time) {
		Bukkit.getScheduler().runTaskLater(this, new Runnable(){
			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.sendMessage(ChatColor.GRAY+"["+ChatColor.BLUE+event+ChatColor.GRAY+"] "+ChatColor.GREEN+text);
				}
			}
		}, Integer.parseInt(time)*20);
	}

	private void standardCountdown(String time) {
		// Uses the same seconds-to-ticks delay as the other two modes, with a fixed message
		// instead of user text.
		Bukkit.getScheduler().runTaskLater(this, new Runnable(){
			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.sendMessage(ChatColor.GRAY+"["+ChatColor.BLUE+"Countdown"+ChatColor.GRAY+"] "+ChatColor.GREEN+" Der Countdown ist zuende!");
				}
			}
		}, Integer.parseInt(time)*20);
	}
}
