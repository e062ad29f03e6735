/*
 * Handles /ift create. After checking the ift.create permission and that exactly one argument was
 * given, it registers that word as a new tag. The tag is appended to the config's "List" entry,
 * which ItemFrameListener walks on each frame click. It also gets a placeholder command and
 * location that Set and ClickListener later overwrite, and the config is saved to disk straight
 * away.
 */
package me.connor.commands;

import java.util.List;

import me.connor.icu.ItemFrame;
import me.connor.icu.MessageManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Create an ItemFrameTag Command
 */
public class Create extends SubCommand {

	static ItemFrame plugin;

	private String prefix = ChatColor.GREEN + "[" + ChatColor.AQUA + "ItemFrameCommands"
			+ ChatColor.GREEN + "] ";

	public Create(ItemFrame instance) {
		plugin = instance;
	}

	@Override
	public void onCommand(Player p, String[] args) {

		if(!p.hasPermission("ift.create")) {
			MessageManager.getInstance().severe(p, "You don't have permission to create tags!");
			return;
		}

		if (args == null) {
			MessageManager.getInstance().severe(p, "You must specify a name for the tag!");
			return;
		}

		if (args.length == 0) {
			MessageManager.getInstance().severe(p, "Usage: /ift create [name]");
			return;
		}

		if(args.length > 1) {
			MessageManager.getInstance().severe(p, "Tags can only be 1 word!");
			return;
		}

		String tag = args[0];

		// Any config path counts, not just listed tags, so once "List" has been written, "List"
		// itself is refused as a tag name.
		if(plugin.getConfig().contains(tag)) {
			MessageManager.getInstance().severe(p, "The tag " + ChatColor.AQUA + tag + ChatColor.RED
					+ " already exists!");
			return;
		}

		p.sendMessage(prefix + ChatColor.GREEN + "The tag " + ChatColor.AQUA + tag 
				+ ChatColor.GREEN + " was created!");

		List<String> current = plugin.getConfig().getStringList("List");
		current.add(tag);
		plugin.getConfig().set("List", current);

		// These placeholders stay until /ift set and a recorded frame click replace them.
		plugin.getConfig().set(tag + ".command", "/command");
		plugin.getConfig().set(tag + ".location.world", "world");
		plugin.getConfig().set(tag + ".location.x", 0);
		plugin.getConfig().set(tag + ".location.y", 0);
		plugin.getConfig().set(tag + ".location.z", 0); 

		plugin.saveConfig();
	}

	@Override
	public String name() {
		return "create";
	}

	@Override
	public String info() {
		return "Create an ItemFrame Tag.";
	}

	@Override
	public String[] aliases() {
		return new String[]{"c"};
	}

}
