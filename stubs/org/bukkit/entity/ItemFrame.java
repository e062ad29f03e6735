// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

/** An item frame. */
public class ItemFrame implements Entity {

	private final Location location;

	public ItemFrame(Location location) {
		this.location = location;
	}

	@Override
	public Location getLocation() {
		return location;
	}
}
