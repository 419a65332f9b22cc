/*
 * Finds the data value of a named block variant: each helper pairs a list of variant names with
 * the suffixes the name may end in and passes both to variant, which returns the name's position
 * in the list.
 */
package com.welveRex.ERSCommands;

import java.util.Arrays;
import java.util.List;

/**
 * Data values of the item variants a player can name, such as "redwool" or "birchlog".
 */
public class ItemList {

	/**
	 * List position is the data value; dyes holds the same names in reverse order, so red is 14 as
	 * wool but 1 as dye.
	 */
	public static List<String> colours = Arrays.asList("white", "orange", "magenta", "lightblue", "yellow", "lime", "pink", "gray", "lightgray", "cyan", "purple", "blue", "brown", "green", "red", "black");
	public static List<String> dyes = Arrays.asList("black", "red", "green", "brown", "blue", "purple", "cyan", "lightgray", "gray", "pink", "lime", "yellow", "lightblue", "magenta", "orange", "white");
	public static List<String> woods = Arrays.asList("oak", "spruce", "birch", "jungle");
	public static List<String> slabs = Arrays.asList("stone", "sandstone", "wood", "cobblestone", "brick", "stonebrick", "netherbrick", "quartz");
	public static List<String> bricks = Arrays.asList("stone", "mossy", "cracked", "chiseled");

	public static int wool(String item) {
		return variant(item, colours, "wool");
	}

	public static int log(String item) {
		return variant(item, woods, "log", "wood");
	}

	public static int sapling(String item) {
		return variant(item, woods, "sapling");
	}

	public static int slab(String item) {
		return variant(item, slabs, "slab");
	}

	public static int doubleSlab(String item) {
		return variant(item, slabs, "doubleslab");
	}

	public static int dye(String item) {
		return variant(item, dyes, "dye");
	}

	public static int stoneBrick(String item) {
		return variant(item, bricks, "brick");
	}

	// The index of the name after "item:" or before the suffix, 0 for the plain item or an unknown name
	private static int variant(String item, List<String> names, String... suffixes) {
		// Worked case: "Birch_Log" becomes "birchlog", the missing colon gives indexOf -1 so the
		// substring keeps everything, "log" is stripped to "birch", index 2. "wool:red" leaves
		// "red", index 14; "wool:14" or an unknown name gives -1, raised to 0.
		String name = item.toLowerCase().replace("_", "");
		name = name.substring(name.indexOf(':') + 1);
		for (String suffix : suffixes) {
			if (name.endsWith(suffix)) {
				name = name.substring(0, name.length() - suffix.length());
				break;
			}
		}
		return Math.max(names.indexOf(name), 0);
	}
}
