/*
 * Sends chat messages through one shared instance, built when the class loads, that starts each
 * text with a coloured plugin tag and then colours the text green for good news or red for errors.
 */
package me.connor.icu;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Send prefixed messages
 */
public class MessageManager {

	private static MessageManager instance = new MessageManager();

	private String prefix = ChatColor.GREEN + "[" + ChatColor.AQUA + "ItemFrameCommands"
			+ ChatColor.GREEN + "] ";

	private MessageManager() {
	}

	public static MessageManager getInstance() {
		return instance;
	}

	public void good(CommandSender s, String msg) {
		s.sendMessage(prefix + ChatColor.GREEN + msg);
	}

	public void severe(CommandSender s, String msg) {
		s.sendMessage(prefix + ChatColor.RED + msg);
	}
}
