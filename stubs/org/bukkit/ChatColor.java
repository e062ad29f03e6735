// Stand-in for the Bukkit API.
package org.bukkit;

/** Chat colours, printing as the section sign and the colour's code. */
public enum ChatColor {
	AQUA('b'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
