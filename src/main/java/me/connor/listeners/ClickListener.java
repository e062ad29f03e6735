/*
 * Completes a pending /ift tag request. When a player listed in Tag.edit right-clicks an item
 * frame, the frame's world name and block coordinates are written under that tag's location keys
 * and the config is saved. The player's entry is then removed, so later clicks act normally.
 * Clicks by other players and on other entities are ignored.
 */
package me.connor.listeners;

import me.connor.commands.Tag;
import me.connor.icu.ItemFrame;
import me.connor.icu.MessageManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

/**
 * Click an Item Frame Listener
 */
public class ClickListener implements Listener {

	static ItemFrame plugin;
	public static Location loc;

	private String prefix = ChatColor.GREEN + "[" + ChatColor.AQUA + "ItemFrameCommands"
			+ ChatColor.GREEN + "] ";


	public ClickListener(ItemFrame itemFrame) {
		plugin = itemFrame;
	}

	@EventHandler
	public static void onClick(PlayerInteractEntityEvent e) {

		Player p = e.getPlayer();

		if(!Tag.edit.containsKey(p.getName())) {
			return;
		}

		Entity f = e.getRightClicked();
		if(!(f instanceof org.bukkit.entity.ItemFrame)) {
			return;
		}

		// loc is a static field, so it keeps the last recorded frame's location across all
		// players.
		loc = f.getLocation();
		String tag = Tag.edit.get(p.getName());

		plugin.getConfig().set(tag + ".location.world", loc.getWorld().getName());
		plugin.getConfig().set(tag + ".location.x", loc.getBlockX());
		plugin.getConfig().set(tag + ".location.y", loc.getBlockY());
		plugin.getConfig().set(tag + ".location.z", loc.getBlockZ()); 

		plugin.saveConfig();

		Tag.edit.remove(p.getName());
		MessageManager.getInstance().good(p, "Tag "+ ChatColor.AQUA + tag
				+ ChatColor.GREEN + " has been saved!");


	}
}
