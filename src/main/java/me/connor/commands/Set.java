/*
 * Handles /ift set. For an existing tag, named by the first argument, it joins the remaining
 * arguments into the command stored under tag.command, which ItemFrameListener runs as the player
 * when the tagged frame is clicked. It requires the same ift.create permission as Create and saves
 * the config right after the write.
 */
package me.connor.commands;

import me.connor.icu.ItemFrame;
import me.connor.icu.MessageManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Set an ItemFrameTag Command
 */
public class Set extends SubCommand {

	static ItemFrame plugin;

	private String prefix = ChatColor.GREEN + "[" + ChatColor.AQUA + "ItemFrameCommands"
			+ ChatColor.GREEN + "] ";

	public Set(ItemFrame instance) {
		plugin = instance;
	}

	@Override
	public void onCommand(Player p, String[] args) {

		if(!p.hasPermission("ift.create")) {
			MessageManager.getInstance().severe(p, "You don't have permission to create tags!");
			return;
		}

		if (args == null) {
			MessageManager.getInstance().severe(p, "You must specify a tag name and a command");
			return;
		}

		if (args.length < 2) {
			MessageManager.getInstance().severe(p, "Usage: /ift set [name] [command]");
			return;
		}

		String tag = args[0];

		if(!plugin.getConfig().contains(tag)) {
			p.sendMessage(prefix + ChatColor.AQUA + tag + ChatColor.RED +" is not an existing tag!");
			return;
		}

		StringBuilder sb = new StringBuilder();
		// Each argument is appended with a trailing space, then the tag and its space are cut from
		// the front: for args shop, warp, spawn the builder goes from "shop warp spawn " to "warp
		// spawn ", keeping that trailing space.
		for(String cmd : args) {
			sb.append(cmd + " ");
		}

		sb.delete(0, args[0].length() + 1);

		String cmd = sb.toString();

		if(cmd.contains("/")) {
			p.sendMessage(prefix + ChatColor.RED + "Please enter commands without a " 
					+ ChatColor.AQUA + "/");
			return;
		}

		plugin.getConfig().set(tag + ".command", cmd);
		plugin.saveConfig();
		p.sendMessage(prefix + ChatColor.GREEN  + "The command " + ChatColor.AQUA + "/" 
				+ cmd + ChatColor.GREEN +" was set to " + ChatColor.AQUA + tag + ChatColor.GREEN);

	}

	@Override
	public String name() {
		return "set";
	}

	@Override
	public String info() {
		return "Set the command of an ItemFrame Tag.";
	}

	@Override
	public String[] aliases() {
		return new String[]{"s"};
	}

}
