// Stand-in for Bukkit's World (the real API is not available here): a flat world (grass for 0 <= y <= 63, air elsewhere).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Cow;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private long time;
	private boolean storm, thundering;
	/**
	 * Never counts down in this stub, not even on ticks; in Bukkit the weather duration falls by
	 * one each tick.
	 */
	private int weatherDuration;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = Math.floorMod(time, 24000L);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public int getWeatherDuration() {
		return weatherDuration;
	}

	public void setWeatherDuration(int duration) {
		weatherDuration = duration;
	}

	/**
	 * Always (0, 64, 0) in this stub; Bukkit's world gives its own spawn point.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public int getHighestBlockYAt(int x, int z) {
		return 64;
	}

	public LivingEntity spawnCreature(Location location, CreatureType type) {
		LivingEntity entity = switch (type) {
			case COW -> new Cow(location.clone());
			case SKELETON -> new Skeleton(location.clone());
			case ZOMBIE -> new Zombie(location.clone());
			default -> new LivingEntity(location.clone(), type);
		};
		entities.add(entity);
		return entity;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor(Location.class).newInstance(location.clone());
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
		}
	}

	// The spawned creatures and the online players in this world
	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> living = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof LivingEntity l)
				living.add(l);
		for (Player p : Bukkit.getOnlinePlayers())
			if (p.getWorld() == this)
				living.add(p);
		return living;
	}
}
