// Stand-in for Bukkit's Block (the real API is not available here): a block of the flat stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * No equals or hashCode here, unlike Bukkit's Block.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return y >= 0 && y <= 63 ? Material.GRASS : Material.AIR;
	}

	public boolean isEmpty() {
		return getType() == Material.AIR;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
