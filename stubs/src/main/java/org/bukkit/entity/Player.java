// Stand-in for the Bukkit server API: a player online.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	void sendTitle(String title, String subtitle);
}
