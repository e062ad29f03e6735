// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

/** Something in a world. */
public interface Entity {

	Location getLocation();
}
