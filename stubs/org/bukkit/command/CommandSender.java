// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Who types commands: a player or the console. */
public class CommandSender {

	/** Each message sent, colour codes removed, for tests. */
	public final List<String> messages = new ArrayList<String>();
	private final String name;
	private boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Permissions that no plugin declares belong to operators. */
	public boolean hasPermission(String permission) {
		// The name is ignored, so plugin.yml permission defaults never apply.
		return op;
	}

	public void sendMessage(String message) {
		message = message.replaceAll("\u00A7.", "");
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
