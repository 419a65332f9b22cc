// Stand-in for Bukkit's Skeleton (the real API is not available here).
package org.bukkit.entity;

import org.bukkit.Location;

public class Skeleton extends LivingEntity {
	public Skeleton(Location location) {
		super(location, CreatureType.SKELETON);
	}
}
