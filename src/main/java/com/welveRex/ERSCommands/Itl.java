package com.welveRex.ERSCommands;

import com.welveRex.ERSCommands.utils.Language;

/**
 * Gives the texts of the language file.
 */
public class Itl {

	/**
	 * Used through a static import as __(key). The text comes from the language file.
	 */
	public static String __(String key) {
		return Language.getTranslationFor(key);
	}
}
