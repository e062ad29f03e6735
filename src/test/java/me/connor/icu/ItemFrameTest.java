/*
 * Checks the plugin end to end by typing console lines into a test Server: player commands, clicks
 * on item frames and op grants. Each test starts a fresh server in a temporary folder and makes
 * Steve an operator. It then asserts on the messages a player received or on the config.yml the
 * plugin wrote. After each test the main thread is shut down and Tag's static edit collection is
 * cleared, because static state outlives the plugin instance between tests.
 */
package me.connor.icu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import me.connor.commands.Tag;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plugin's jobs, typed on the stand-in server's console
 */
public class ItemFrameTest {

	private static final String PREFIX = "[ItemFrameCommands] ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private List<String> steve;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		type("op Steve");
		// This is the player's live message list, so later lines append to it and asserts see new
		// messages without fetching it again.
		steve = server.player("Steve").messages;
	}

	@After
	public void stop() {
		server.main.shutdownNow();
		Tag.edit.clear();
	}

	private void type(String... lines) throws Exception {
		for(String line : lines) {
			server.console(line);
		}
	}

	private String last(List<String> messages) {
		// Throws if no message has arrived yet.
		return messages.get(messages.size() - 1);
	}

	private FileConfiguration config() throws Exception {
		// Reads the file the plugin saved in its data folder, so it shows only what has been
		// written to disk, not unsaved changes.
		try(FileInputStream in = new FileInputStream(folder.getRoot() + "/ItemFrame/config.yml")) {
			return new FileConfiguration(in);
		}
	}

	@Test
	public void enablesAndListsSubcommands() throws Exception {
		assertTrue(config().getBoolean("CommandExecutedMessage"));
		type("Steve /ift");
		assertEquals(Arrays.asList("/ift create (c) - Create an ItemFrame Tag.",
				"/ift set (s) - Set the command of an ItemFrame Tag.", "/ift tag (t) - Set an ItemFrame Tag."), steve);
	}

	@Test
	public void createAddsTagWithPlaceholders() throws Exception {
		type("Steve /ift create shop");
		assertEquals(PREFIX + "The tag shop was created!", last(steve));
		assertEquals(Arrays.asList("shop"), config().getStringList("List"));
		assertEquals("/command", config().getString("shop.command"));
		// A new tag starts with the placeholder command "/command" and the world "world".
		assertEquals("world", config().getString("shop.location.world"));
	}

	@Test
	public void setStoresCommandAfterTag() throws Exception {
		type("Steve /ift create shop", "Steve /ift s shop warp spawn");
		// Every word after the tag is stored followed by one space, so "warp spawn" becomes "warp
		// spawn ".
		assertEquals("warp spawn ", config().getString("shop.command"));
	}

	@Test
	public void tagSavesClickedFrame() throws Exception {
		// Alex's later request leaves Steve's tag alone
		type("op Alex", "Steve /ift create shop", "Steve /ift create bank", "Steve /ift t shop", "Alex /ift t bank",
				"Steve click world 10.5 64 -3.5");
		assertEquals(PREFIX + "Tag shop has been saved!", last(steve));
		FileConfiguration config = config();
		assertEquals("world", config.getString("shop.location.world"));
		assertEquals(10, config.getInt("shop.location.x"));
		assertEquals(64, config.getInt("shop.location.y"));
		// Coordinates are stored as block numbers rounded down: -3.5 becomes -4, not -3.
		assertEquals(-4, config.getInt("shop.location.z"));
	}

	@Test
	public void clickRunsTagCommandAsPlayer() throws Exception {
		type("Steve /ift create shop", "Steve /ift set shop ift", "Steve /ift t shop",
				"Steve click world 10.5 64 -3.5");
		steve.clear();
		// A click in the same block runs the tag even with other fractions and world-name case.
		// The command "ift" runs as Steve, so its help line arrives first.
		type("Steve click WORLD 10.9 64.2 -3.1");
		assertEquals("/ift create (c) - Create an ItemFrame Tag.", steve.get(0));
		assertEquals(PREFIX + "ift was executed!", last(steve));
	}

	@Test
	public void refusesPlayersWithoutPermission() throws Exception {
		type("Alex /ift create shop");
		List<String> alex = server.player("Alex").messages;
		assertEquals(PREFIX + "You don't have permission to create tags!", last(alex));
		type("Alex click world 0 0 0");
		assertEquals(PREFIX + "You don't have permission to use this!", last(alex));
	}

	@Test
	public void refusesWrongWordsAndTags() throws Exception {
		// The cases run in order against one config, so "create shop" must come before the
		// "already exists" and "/spawn" cases.
		String[][] cases = {{"/ift create", "Usage: /ift create [name]"}, {"/ift c a b", "Tags can only be 1 word!"},
				{"/ift set shop", "Usage: /ift set [name] [command]"}, {"/ift tag", "Usage: /ift tag [name]"},
				{"/ift set nope warp", "nope is not an existing tag!"}, {"/ift tag nope", "That isn't an existing tag!"},
				{"/ift create shop", "The tag shop was created!"}, {"/ift create shop", "The tag shop already exists!"},
				{"/ift set shop warp /spawn", "Please enter commands without a /"}, {"/IFT FOO", "/ift FOO is not a subcommand!"}};
		for(String[] c : cases) {
			type("Steve " + c[0]);
			assertEquals(c[0], PREFIX + c[1], last(steve));
		}
		// The refused set leaves the placeholder command unchanged.
		assertEquals("/command", config().getString("shop.command"));
		// A line without a player name is sent by the console.
		type("/ift");
		assertEquals(PREFIX + "Only players can use /ift!", last(server.getConsoleSender().messages));
	}

	@Test
	public void tagTimesOutAfterTenSeconds() throws Exception {
		type("Steve /ift create shop", "Steve /ift tag shop", "Steve click world 1 1 1");
		// The first request was used by the click, and the second starts about five seconds later.
		Thread.sleep(5000);
		type("Steve /ift tag shop");
		// The first request's ten seconds end, the second's do not
		Thread.sleep(5500);
		assertEquals(PREFIX + "Right Click an item frame for the shop tag!", last(steve));
		Thread.sleep(5000);
		type("Steve click world 5 5 5");
		assertEquals(PREFIX + "You took to long to select an item frame!", last(steve));
		// The late click saved nothing, so x keeps the 1 from the first click.
		assertEquals(1, config().getInt("shop.location.x"));
	}
}
