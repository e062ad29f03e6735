// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/** A plugin, with its config.yml in its data folder. */
public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	/** The command that plugin.yml declares, or null. */
	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/** Loads config.yml from the data folder, or the bundled one while none is there. */
	public FileConfiguration getConfig() {
		if(config == null) {
			// Once the file exists, bundled values are not used as defaults, unlike Bukkit, which
			// falls back to them.
			try(InputStream in = configFile.exists() ? new FileInputStream(configFile)
					: getClass().getResourceAsStream("/config.yml")) {
				config = new FileConfiguration(in);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			Files.write(configFile.toPath(), getConfig().saveToString().getBytes(StandardCharsets.UTF_8));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the bundled config.yml only when none exists. */
	public void saveDefaultConfig() {
		if(configFile.exists()) {
			return;
		}
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
