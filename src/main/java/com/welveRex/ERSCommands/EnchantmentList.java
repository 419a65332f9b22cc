/*
 * Turns the name a player types for an enchantment into Bukkit's Enchantment, accepting both the
 * in-game name and the constant's name run together, such as "sharpness" and "damage" for
 * DAMAGE_ALL. The static block fills one shared map at class load, and getEnchantment lowercases
 * its argument before the lookup.
 */
package com.welveRex.ERSCommands;

import java.util.HashMap;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentList {

	/**
	 * Keys are all lowercase single words; this map is separate from the effect aliases, so "fire"
	 * and "damage" can name an enchantment here and an effect there.
	 */
	public static HashMap<String, Enchantment> enchantments = new HashMap<String, Enchantment>();

	static {
		// Short forms such as "prot" and "silk" are plain extra keys; nothing matches by prefix,
		// so "protect" is unknown.
		enchantments.put("protection", Enchantment.PROTECTION_ENVIRONMENTAL);
		enchantments.put("prot", Enchantment.PROTECTION_ENVIRONMENTAL);

		enchantments.put("fireprotection", Enchantment.PROTECTION_FIRE);
		enchantments.put("fireprot", Enchantment.PROTECTION_FIRE);

		enchantments.put("featherfalling", Enchantment.PROTECTION_FALL);
		enchantments.put("fallprotection", Enchantment.PROTECTION_FALL);

		enchantments.put("blastprotection", Enchantment.PROTECTION_EXPLOSIONS);
		enchantments.put("explosionprotection", Enchantment.PROTECTION_EXPLOSIONS);

		enchantments.put("projectileprotection", Enchantment.PROTECTION_PROJECTILE);

		enchantments.put("respiration", Enchantment.OXYGEN);
		enchantments.put("oxygen", Enchantment.OXYGEN);

		enchantments.put("aquaaffinity", Enchantment.WATER_WORKER);
		enchantments.put("waterworker", Enchantment.WATER_WORKER);

		enchantments.put("thorns", Enchantment.THORNS);

		enchantments.put("sharpness", Enchantment.DAMAGE_ALL);
		enchantments.put("damage", Enchantment.DAMAGE_ALL);

		enchantments.put("smite", Enchantment.DAMAGE_UNDEAD);

		enchantments.put("baneofarthropods", Enchantment.DAMAGE_ARTHROPODS);
		enchantments.put("arthropods", Enchantment.DAMAGE_ARTHROPODS);

		enchantments.put("knockback", Enchantment.KNOCKBACK);

		enchantments.put("fireaspect", Enchantment.FIRE_ASPECT);
		enchantments.put("fire", Enchantment.FIRE_ASPECT);

		enchantments.put("looting", Enchantment.LOOT_BONUS_MOBS);

		enchantments.put("efficiency", Enchantment.DIG_SPEED);
		enchantments.put("digspeed", Enchantment.DIG_SPEED);

		enchantments.put("silktouch", Enchantment.SILK_TOUCH);
		enchantments.put("silk", Enchantment.SILK_TOUCH);

		enchantments.put("unbreaking", Enchantment.DURABILITY);
		enchantments.put("durability", Enchantment.DURABILITY);

		enchantments.put("fortune", Enchantment.LOOT_BONUS_BLOCKS);

		enchantments.put("power", Enchantment.ARROW_DAMAGE);

		enchantments.put("punch", Enchantment.ARROW_KNOCKBACK);

		enchantments.put("flame", Enchantment.ARROW_FIRE);

		enchantments.put("infinity", Enchantment.ARROW_INFINITE);
		enchantments.put("infinite", Enchantment.ARROW_INFINITE);

		enchantments.put("luck", Enchantment.LUCK);
		enchantments.put("luckofthesea", Enchantment.LUCK);

		enchantments.put("lure", Enchantment.LURE);

	}

	// Returns Enchantment from its string alias
	public static Enchantment getEnchantment(String alias) {
		// Returns null for an unknown alias and throws NullPointerException for a null one;
		// "Silk_Touch" fails because the underscore is not removed, whereas "SilkTouch" matches.
		final Enchantment e = enchantments.get(alias.toLowerCase());
		return e;
	}

}
