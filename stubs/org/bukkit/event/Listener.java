// Stand-in for the Bukkit API.
package org.bukkit.event;

/** A class whose @EventHandler methods get events. */
public interface Listener {
}
