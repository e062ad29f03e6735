/*
 * Runs the stored commands of item frames. On each right-click of a frame by a player with
 * ift.use, every tag in the config's "List" entry is checked against the frame's world and block
 * position. Each matching tag's command is dispatched as that player.
 */
package me.connor.listeners;

import java.util.List;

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
public class ItemFrameListener implements Listener {

	static ItemFrame plugin;

	private String prefix = ChatColor.GREEN + "[" + ChatColor.AQUA + "ItemFrameCommands"
			+ ChatColor.GREEN + "] ";


	public ItemFrameListener(ItemFrame itemFrame) {
		plugin = itemFrame;
	}

	@EventHandler
	public void onClick(PlayerInteractEntityEvent e) {

		Player p = e.getPlayer();

		Entity f = e.getRightClicked();
		if(!(f instanceof org.bukkit.entity.ItemFrame)) {
			return;
		}

		if(!p.hasPermission("ift.use")) {
			MessageManager.getInstance().severe(p, "You don't have permission to use this!");
			return;
		}

		Location loc = f.getLocation();

		List<String> list = plugin.getConfig().getStringList("List");

		for(String tag : list) {
			String tagWorld = plugin.getConfig().getString(tag + ".location.world");
			int tagX = plugin.getConfig().getInt(tag + ".location.x");
			int tagY = plugin.getConfig().getInt(tag + ".location.y");
			int tagZ = plugin.getConfig().getInt(tag + ".location.z");

			// World names are compared ignoring case. A tag with no saved coordinates reads 0 from
			// getInt, and several tags saved at the same block all run, in list order.
			if(loc.getWorld().getName().equalsIgnoreCase(tagWorld)) {
				if(loc.getBlockX() == tagX) {
					if(loc.getBlockY() == tagY) {
						if(loc.getBlockZ() == tagZ) {
							String command = plugin.getConfig().getString(tag + ".command");
							plugin.getServer().dispatchCommand(p, command);
							// The message is sent only when the CommandExecutedMessage flag is
							// true; getBoolean yields false if the key is absent.
							if(plugin.getConfig().getBoolean("CommandExecutedMessage")) {
								p.sendMessage(prefix + ChatColor.AQUA + command + ChatColor.GREEN + "was executed!");
							}
						}
					}
				}
			}
		}

	}
}
