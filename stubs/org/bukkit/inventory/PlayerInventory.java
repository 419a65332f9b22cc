// Stand-in for Bukkit's PlayerInventory (the real API is not available here): 36 slots, the held one is slot 0.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	// Each stack goes into the first empty slot; what did not fit is returned by argument index
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		// Bukkit would first top up matching stacks; this stub never merges.
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int free = Arrays.asList(slots).indexOf(null);
			if (free < 0)
				left.put(i, items[i]);
			else
				slots[free] = items[i];
		}
		return left;
	}

	public ItemStack getItemInHand() {
		return slots[0] != null ? slots[0] : new ItemStack(Material.AIR, 0);
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void clear() {
		Arrays.fill(slots, null);
	}
}
