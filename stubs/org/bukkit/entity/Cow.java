// Stand-in for Bukkit's Cow (the real API is not available here): only what ERSCommands calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends LivingEntity {
	private boolean ageLock, adult = true;

	public Cow(Location location) {
		super(location, CreatureType.COW);
	}

	public void setAgeLock(boolean lock) {
		ageLock = lock;
	}

	public boolean getAgeLock() {
		return ageLock;
	}

	public void setBaby() {
		adult = false;
	}

	public boolean isAdult() {
		return adult;
	}
}
