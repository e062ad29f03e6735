/*
 * Plugin entry point: on enable it routes /ift to a CommandManager, writes the default config if
 * absent, and registers both frame-click listeners.
 */
package me.connor.icu;

import me.connor.listeners.ClickListener;
import me.connor.listeners.ItemFrameListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemFrame extends JavaPlugin {
	public void onEnable() {

		CommandManager cm = new CommandManager(this);
		cm.setup();
		this.getCommand("ift").setExecutor(cm);

		saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(new ItemFrameListener(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ClickListener(this), this);
	}

	public void onDisable() {
		// Saves the current config on disable.
		saveConfig();
	}
}
