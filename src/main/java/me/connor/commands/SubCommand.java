package me.connor.commands;

import org.bukkit.entity.Player;

/**
 * Base for /ift subcommands. args excludes the subcommand word itself, so args[0] is the first
 * value the user typed.
 */
@SuppressWarnings("all")
public abstract class SubCommand {

	/**
	 * Executed if the command is executed
	 * 
	 * @param player The player who executed the command
	 * @param args The command's arguments
	 */
	abstract public void onCommand(Player player, String[] args);
	
	/**
	 * Get the name of the command
	 * 
	 * @return The name of the command
	 */
	abstract public String name();

	/**
	 * Get a short description of the command
	 * 
	 * @return The short description of the command
	 */
	abstract public String info();

	/**
	 * Get the alternative names for the command
	 * 
	 * @return The list of aliases
	 */
	abstract public String[] aliases();
}
