/*
 * Routes the /ift command. setup fills a list of subcommands, and onCommand then does one of two
 * things: with no word after /ift it prints that list as help, otherwise it finds the subcommand
 * whose name or alias matches the first word and passes it the remaining words. Until setup has
 * run the list is empty, so help prints nothing and every word is refused as not a subcommand.
 */
package me.connor.icu;

import java.util.ArrayList;
import java.util.Arrays;

import me.connor.commands.Create;
import me.connor.commands.Set;
import me.connor.commands.SubCommand;
import me.connor.commands.Tag;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The /ift Command, which hands its first word to a subcommand
 */
public class CommandManager implements CommandExecutor {

	private ItemFrame plugin;
	private ArrayList<SubCommand> commands = new ArrayList<SubCommand>();

	public CommandManager(ItemFrame instance) {
		plugin = instance;
	}

	public void setup() {
		commands.add(new Create(plugin));
		commands.add(new Set(plugin));
		// This order is both the order of the help lines and the order in which get tries names
		// and aliases.
		commands.add(new Tag(plugin));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			MessageManager.getInstance().severe(sender, "Only players can use /ift!");
			return true;
		}

		Player p = (Player) sender;

		// An empty argument list means the bare /ift, which prints one help line per subcommand
		// and the alias list joined by commas.
		if(args.length == 0) {
			for(SubCommand c : commands) {
				p.sendMessage(ChatColor.AQUA + "/ift " + c.name() + " (" + String.join(", ", c.aliases())
						+ ") - " + ChatColor.GREEN + c.info());
			}
			return true;
		}

		SubCommand target = get(args[0]);

		if(target == null) {
			MessageManager.getInstance().severe(p, "/ift " + args[0] + " is not a subcommand!");
			return true;
		}

		// args excludes the subcommand word, as SubCommand says.
		target.onCommand(p, Arrays.copyOfRange(args, 1, args.length));
		// Returning true in every case tells Bukkit the command was handled, so it never prints
		// the usage text from plugin.yml.
		return true;
	}

	/**
	 * Compares the word with each name and alias ignoring case, so "S" finds the subcommand whose
	 * alias is "s". If two subcommands share a word, the first one registered wins, and null means
	 * no match.
	 */
	private SubCommand get(String name) {
		for(SubCommand c : commands) {
			if(c.name().equalsIgnoreCase(name)) {
				return c;
			}
			for(String alias : c.aliases()) {
				if(alias.equalsIgnoreCase(name)) {
					return c;
				}
			}
		}
		return null;
	}
}
