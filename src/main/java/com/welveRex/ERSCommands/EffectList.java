/*
 * Turns the name a player types for a potion effect into Bukkit's PotionEffectType. The static
 * block fills one shared map when the class loads, giving most effects two or three aliases, and
 * getEffect lowercases the typed name before the lookup, so every key has to be stored in
 * lowercase and as one word.
 */
package com.welveRex.ERSCommands;

import java.util.HashMap;

import org.bukkit.potion.PotionEffectType;

public class EffectList {

	/**
	 * Public and mutable, so other code can add aliases at runtime; a key added with capitals
	 * could never be found, since every lookup is lowercased first.
	 */
	public static HashMap<String, PotionEffectType> effects = new HashMap<String, PotionEffectType>();

	static {
		// Several keys may share one type, but a put with a key already present replaces its type,
		// so each alias must stay unique within this block.
		effects.put("speed", PotionEffectType.SPEED);
		effects.put("swiftness", PotionEffectType.SPEED);

		effects.put("slowness", PotionEffectType.SLOW);
		effects.put("slow", PotionEffectType.SLOW);

		effects.put("haste", PotionEffectType.FAST_DIGGING);
		effects.put("fastdigging", PotionEffectType.FAST_DIGGING);

		effects.put("fatigue", PotionEffectType.SLOW_DIGGING);
		effects.put("miningfatigue", PotionEffectType.SLOW_DIGGING);
		effects.put("slowdigging", PotionEffectType.SLOW_DIGGING);

		effects.put("strength", PotionEffectType.INCREASE_DAMAGE);
		effects.put("increasedamage", PotionEffectType.INCREASE_DAMAGE);

		effects.put("heal", PotionEffectType.HEAL);
		effects.put("health", PotionEffectType.HEAL);
		effects.put("instanthealth", PotionEffectType.HEAL);

		effects.put("harm", PotionEffectType.HARM);
		effects.put("damage", PotionEffectType.HARM);
		effects.put("instantdamage", PotionEffectType.HARM);

		effects.put("jump", PotionEffectType.JUMP);
		effects.put("jumpboost", PotionEffectType.JUMP);

		effects.put("nausea", PotionEffectType.CONFUSION);
		effects.put("confusion", PotionEffectType.CONFUSION);

		effects.put("regeneration", PotionEffectType.REGENERATION);
		effects.put("regen", PotionEffectType.REGENERATION);

		effects.put("resistance", PotionEffectType.DAMAGE_RESISTANCE);
		effects.put("damageresistance", PotionEffectType.DAMAGE_RESISTANCE);

		effects.put("fireresistance", PotionEffectType.FIRE_RESISTANCE);
		effects.put("fire", PotionEffectType.FIRE_RESISTANCE);

		effects.put("waterbreathing", PotionEffectType.WATER_BREATHING);
		effects.put("water", PotionEffectType.WATER_BREATHING);

		effects.put("invisibility", PotionEffectType.INVISIBILITY);
		effects.put("invisible", PotionEffectType.INVISIBILITY);

		effects.put("blindness", PotionEffectType.BLINDNESS);
		effects.put("blind", PotionEffectType.BLINDNESS);

		effects.put("nightvision", PotionEffectType.NIGHT_VISION);

		effects.put("hunger", PotionEffectType.HUNGER);

		effects.put("weakness", PotionEffectType.WEAKNESS);

		effects.put("poison", PotionEffectType.POISON);

		effects.put("wither", PotionEffectType.WITHER);

		effects.put("healthboost", PotionEffectType.HEALTH_BOOST);

		effects.put("absorption", PotionEffectType.ABSORPTION);

		effects.put("saturation", PotionEffectType.SATURATION);

	}

	// Returns PotionEffectType from its string alias
	public static PotionEffectType getEffect(String alias) {
		// Underscores and spaces are kept, so "night_vision" finds nothing while "NightVision"
		// finds NIGHT_VISION; an unknown alias returns null for the caller to check, and a null
		// alias throws NullPointerException.
		final PotionEffectType e = effects.get(alias.toLowerCase());
		return e;
	}

}
