// Stand-in for Bukkit's Zombie (the real API is not available here).
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends LivingEntity {
	public Zombie(Location location) {
		super(location, CreatureType.ZOMBIE);
	}
}
