// Stand-in for the Minecraft server and Bukkit's Server, not a server: it loads the plugin on the
// class path and runs it from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** The host, its plugin manager and its scheduler. */
public class Server {

	/** The one main thread, which runs all plugin code. */
	public final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Server thread");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console = new CommandSender("CONSOLE");
	private JavaPlugin plugin;
	/** When the last scheduled task is due, in System.nanoTime. */
	private long lastDue = System.nanoTime();

	/** Loads and enables the plugin whose plugin.yml is on the class path. */
	public Server(File plugins) throws Exception {
		Bukkit.setServer(this);
		main.submit(() -> {
			Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
			for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
				commands.put((String) name, new Command());
			}
			plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, new File(plugins, (String) yml.get("name")));
			plugin.onEnable();
			return null;
		}).get();
	}

	/**
	 * Returns this server, while Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** The player of that name, who joins on first use. */
	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	/**
	 * The plugin argument is ignored, unlike Bukkit, which ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** Hands the event to each @EventHandler method of its type, in the order registered. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				// Handler priority is ignored, unlike Bukkit, which calls handlers in priority
				// order.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		if(sender instanceof Player) {
			System.out.println(sender.getName() + " issued server command: /" + line);
		}
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Runs the task on the main thread after the given ticks, at 20 ticks a second. */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		// Gives no task id, unlike Bukkit, which returns one.
		long delay = ticks * 50000000L;
		lastDue = Math.max(lastDue, System.nanoTime() + delay);
		main.schedule(task, delay, TimeUnit.NANOSECONDS);
	}

	/** Runs one console line on the main thread: op NAME, NAME /COMMAND, NAME click WORLD X Y Z or /COMMAND. */
	public void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		main.submit(() -> {
			if(words[0].equals("op") && words.length == 2) {
				player(words[1]).setOp(true);
			} else if(words[0].startsWith("/") || words.length > 1 && words[1].startsWith("/")) {
				dispatchCommand(words[0].startsWith("/") ? console : player(words[0]), line.substring(line.indexOf('/') + 1));
			} else if(words.length == 6 && words[1].equals("click")) {
				Location location = new Location(new World(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				callEvent(new PlayerInteractEntityEvent(player(words[0]), new ItemFrame(location)));
			} else if(!words[0].isEmpty()) {
				System.out.println("Unknown console line: " + line);
			}
			return null;
		}).get();
	}

	/** The start: reads console lines until input ends, lets scheduled tasks run, then disables the plugin. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.console(line);
			} catch(ExecutionException e) {
				e.getCause().printStackTrace();
			}
		}
		server.main.schedule(server.plugin::onDisable, server.lastDue - System.nanoTime(), TimeUnit.NANOSECONDS).get();
		server.main.shutdown();
	}
}
