// Stand-in for Bukkit's Material (the real API is not available here): the 1.7 materials ERSCommands names, with id, stack size and durability.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), SAND(12), GRAVEL(13),
	GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17), LEAVES(18), GLASS(20), LAPIS_BLOCK(22), SANDSTONE(24), WOOL(35),
	GOLD_BLOCK(41), IRON_BLOCK(42), DOUBLE_STEP(43), STEP(44), BRICK(45), TNT(46), BOOKSHELF(47), MOSSY_COBBLESTONE(48),
	OBSIDIAN(49), TORCH(50), CHEST(54), DIAMOND_ORE(56), DIAMOND_BLOCK(57), WORKBENCH(58), FURNACE(61), CACTUS(81),
	PUMPKIN(86), NETHERRACK(87), GLOWSTONE(89), SMOOTH_BRICK(98), MELON_BLOCK(103), EMERALD_BLOCK(133), QUARTZ_BLOCK(155),
	IRON_SPADE(256, 1, 250), IRON_PICKAXE(257, 1, 250), IRON_AXE(258, 1, 250), FLINT_AND_STEEL(259, 1, 64), APPLE(260),
	BOW(261, 1, 384), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267, 1, 250),
	WOOD_SWORD(268, 1, 59), WOOD_SPADE(269, 1, 59), WOOD_PICKAXE(270, 1, 59), WOOD_AXE(271, 1, 59),
	STONE_SWORD(272, 1, 131), STONE_SPADE(273, 1, 131), STONE_PICKAXE(274, 1, 131), STONE_AXE(275, 1, 131),
	DIAMOND_SWORD(276, 1, 1561), DIAMOND_SPADE(277, 1, 1561), DIAMOND_PICKAXE(278, 1, 1561), DIAMOND_AXE(279, 1, 1561),
	STICK(280), BOWL(281), MUSHROOM_SOUP(282, 1, 0), GOLD_SWORD(283, 1, 32), GOLD_SPADE(284, 1, 32),
	GOLD_PICKAXE(285, 1, 32), GOLD_AXE(286, 1, 32), STRING(287), FEATHER(288), SULPHUR(289),
	WOOD_HOE(290, 1, 59), STONE_HOE(291, 1, 131), IRON_HOE(292, 1, 250), DIAMOND_HOE(293, 1, 1561), GOLD_HOE(294, 1, 32),
	SEEDS(295), WHEAT(296), BREAD(297),
	LEATHER_HELMET(298, 1, 55), LEATHER_CHESTPLATE(299, 1, 80), LEATHER_LEGGINGS(300, 1, 75), LEATHER_BOOTS(301, 1, 65),
	CHAINMAIL_HELMET(302, 1, 165), CHAINMAIL_CHESTPLATE(303, 1, 240), CHAINMAIL_LEGGINGS(304, 1, 225), CHAINMAIL_BOOTS(305, 1, 195),
	IRON_HELMET(306, 1, 165), IRON_CHESTPLATE(307, 1, 240), IRON_LEGGINGS(308, 1, 225), IRON_BOOTS(309, 1, 195),
	DIAMOND_HELMET(310, 1, 363), DIAMOND_CHESTPLATE(311, 1, 528), DIAMOND_LEGGINGS(312, 1, 495), DIAMOND_BOOTS(313, 1, 429),
	GOLD_HELMET(314, 1, 77), GOLD_CHESTPLATE(315, 1, 112), GOLD_LEGGINGS(316, 1, 105), GOLD_BOOTS(317, 1, 91),
	FLINT(318), PORK(319), GRILLED_PORK(320), GOLDEN_APPLE(322), BUCKET(325, 16, 0), WATER_BUCKET(326, 1, 0),
	SADDLE(329, 1, 0), SNOW_BALL(332, 16, 0), LEATHER(334), PAPER(339), BOOK(340), SLIME_BALL(341), EGG(344, 16, 0),
	COMPASS(345), FISHING_ROD(346, 1, 64), WATCH(347), GLOWSTONE_DUST(348), RAW_FISH(349), COOKED_FISH(350),
	INK_SACK(351), BONE(352), SUGAR(353), CAKE(354, 1, 0), COOKIE(357), SHEARS(359, 1, 238), MELON(360), RAW_BEEF(363),
	COOKED_BEEF(364), RAW_CHICKEN(365), COOKED_CHICKEN(366), ROTTEN_FLESH(367), ENDER_PEARL(368, 16, 0), BLAZE_ROD(369),
	GOLD_NUGGET(371), POTION(373, 1, 0), EXP_BOTTLE(384), EMERALD(388), CARROT_ITEM(391), POTATO_ITEM(392),
	BAKED_POTATO(393), NAME_TAG(421);

	private static final Map<Integer, Material> BY_ID = new HashMap<>();
	static {
		for (Material m : values())
			BY_ID.put(m.id, m);
	}

	private final int id, maxStackSize;
	private final short maxDurability;

	Material(int id) {
		this(id, 64, 0);
	}

	Material(int id, int maxStackSize, int maxDurability) {
		this.id = id;
		this.maxStackSize = maxStackSize;
		this.maxDurability = (short) maxDurability;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public short getMaxDurability() {
		return maxDurability;
	}

	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	// A name in any case, with spaces or '-' for underscores, or a numeric id; null when none fits
	public static Material matchMaterial(String name) {
		// Names with spaces around them or '-' in place of '_' match here ("iron-ingot" gives
		// IRON_INGOT), unlike Bukkit's matchMaterial, which keeps outer spaces as '_' and drops
		// '-', so the same names find nothing there.
		String n = name.trim().toUpperCase().replace(' ', '_').replace('-', '_');
		if (n.matches("\\d{1,9}"))
			return getMaterial(Integer.parseInt(n));
		try {
			return valueOf(n);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
