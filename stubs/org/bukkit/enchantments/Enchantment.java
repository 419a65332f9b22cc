// Stand-in for Bukkit's Enchantment (the real API is not available here): the 1.7 enchantments, with their maximum levels and the items they fit.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public class Enchantment {
	private static final String ARMOR = "_HELMET _CHESTPLATE _LEGGINGS _BOOTS", TOOLS = "_SPADE _PICKAXE _AXE";

	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", 4, ARMOR);
	public static final Enchantment PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE", 4, ARMOR);
	public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL", 4, "_BOOTS");
	public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS", 4, ARMOR);
	public static final Enchantment PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE", 4, ARMOR);
	public static final Enchantment OXYGEN = new Enchantment("OXYGEN", 3, "_HELMET");
	public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER", 1, "_HELMET");
	/**
	 * Only chestplates here; in Bukkit, Thorns can go on any armour.
	 */
	public static final Enchantment THORNS = new Enchantment("THORNS", 3, "_CHESTPLATE");
	/**
	 * Only swords take the three damage enchantments here; Bukkit also lets them go on axes.
	 */
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5, "_SWORD");
	public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD", 5, "_SWORD");
	public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS", 5, "_SWORD");
	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK", 2, "_SWORD");
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT", 2, "_SWORD");
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS", 3, "_SWORD");
	public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", 5, TOOLS + " SHEARS");
	public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH", 1, TOOLS + " SHEARS");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3, null);
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS", 3, TOOLS);
	public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", 5, "BOW");
	public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK", 2, "BOW");
	public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE", 1, "BOW");
	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", 1, "BOW");
	public static final Enchantment LUCK = new Enchantment("LUCK", 3, "FISHING_ROD");
	public static final Enchantment LURE = new Enchantment("LURE", 3, "FISHING_ROD");

	private final String name, fits;
	private final int maxLevel;

	// fits: the endings of the material names it fits, space separated; null for anything with a durability
	private Enchantment(String name, int maxLevel, String fits) {
		this.name = name;
		this.maxLevel = maxLevel;
		this.fits = fits;
	}

	public String getName() {
		return name;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public boolean canEnchantItem(ItemStack item) {
		if (fits == null)
			return item.getType().getMaxDurability() > 0;
		for (String end : fits.split(" "))
			if (item.getType().name().endsWith(end))
				return true;
		return false;
	}

	@Override
	public String toString() {
		return name;
	}
}
