// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** A player, known by its name. */
public class Player extends CommandSender {

	public Player(String name) {
		super(name);
	}
}
