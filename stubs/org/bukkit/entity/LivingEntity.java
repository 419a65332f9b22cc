// Stand-in for Bukkit's LivingEntity (the real API is not available here): health, a custom name and equipment.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {
	private final CreatureType creatureType;
	private final EntityEquipment equipment = new EntityEquipment();
	private double health = 20;
	private String customName;
	private boolean customNameVisible;

	public LivingEntity(Location location, CreatureType creatureType) {
		super(location);
		this.creatureType = creatureType;
	}

	public CreatureType getCreatureType() {
		return creatureType;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		// Always 20 in this stub, whatever the creature; Bukkit returns each entity's own maximum
		// health.
		return 20;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}
}
