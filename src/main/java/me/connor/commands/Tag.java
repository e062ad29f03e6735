package me.connor.commands;

import java.util.HashMap;

import me.connor.icu.ItemFrame;
import me.connor.icu.MessageManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Assign a location to an item frame Command
 */
public class Tag extends SubCommand {

	static ItemFrame plugin;

	/**
	 * Names of players whose next item frame click ClickListener records, each with the tag that click
	 * saves. The name is cleared by that click or by the timeout below.
	 */
	public static HashMap<String, String> edit = new HashMap<String, String>();
	
	private String prefix = ChatColor.GREEN + "[" + ChatColor.AQUA + "ItemFrameCommands"
			+ ChatColor.GREEN + "] ";

	public Tag(ItemFrame instance) {
		plugin = instance;
	}

	@Override
	public void onCommand(final Player p, String[] args) {

		if(!p.hasPermission("ift.create")) {
			MessageManager.getInstance().severe(p, "You don't have permission to create tags!");
			return;
		}

		if (args == null) {
			MessageManager.getInstance().severe(p, "You must specify a name for the tag!");
			return;
		}

		if (args.length == 0) {
			MessageManager.getInstance().severe(p, "Usage: /ift tag [name]");
			return;
		}

		if(args.length > 1) {
			MessageManager.getInstance().severe(p, "Tags can only be 1 word!");
			return;
		}

		final String tag = args[0];

		if(!plugin.getConfig().contains(tag)) {
			MessageManager.getInstance().severe(p, "That isn't an existing tag!");
			return;
		}

		edit.put(p.getName(), tag);

		p.sendMessage(prefix + ChatColor.GREEN + "Right Click an item frame for the " 
				+ ChatColor.AQUA + tag + ChatColor.GREEN + " tag!");

		// 200 ticks is ten seconds at 20 ticks per second. If the click already removed the name, or a
		// later /ift tag replaced this request's tag (compared as the same object), nothing is sent.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				if (edit.get(p.getName()) == tag) {
					MessageManager.getInstance().severe(p, "You took to long to select an item frame!");
					edit.remove(p.getName());
					return;
				}
			}
		}, 200L);

	}

	@Override
	public String name() {
		return "tag";
	}

	@Override
	public String info() {
		return "Set an ItemFrame Tag.";
	}

	@Override
	public String[] aliases() {
		return new String[]{ "t" };
	}

}
