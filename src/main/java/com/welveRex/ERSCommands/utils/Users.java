/*
 * Keeps each player's state in a YAML file under plugins/ERSCommands/users, named by the
 * lowercased player name. createUserConfig writes a full default set of keys once, using
 * starting-balance and spawn values read when the class is initialized. Every getter and setter
 * reloads the file from disk on each call, so nothing is cached, and each setter saves the whole
 * file right away through save. Kit timers are stored multiplied by 20 and read back divided by
 * 20. Display and list names are stored with & color codes, which become section-sign codes when
 * read.
 */
package com.welveRex.ERSCommands.utils;

import com.welveRex.ERSCommands.ERSCommands;

import java.io.File;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 *	Reads and writes the per-player config files.
 *
 */
public class Users extends ERSCommands{

	/**
	 * Only save writes to this logger, when a file write fails.
	 */
	public static Logger LOGGER = Logger.getLogger("Minecraft");
	public static Users users;
	
	/*
	 * Player Defaults
	 */
	public static final boolean VALUE_AFK = false;
	/**
	 * Evaluated once, when the class is initialized, so later edits to balance.startingBalance do
	 * not reach new player files until the class is loaded again.
	 */
	public static final int VALUE_BALANCE = ers.config.getInt("balance.startingBalance");
	public static final boolean VALUE_BANNED = false;
	/**
	 * Not final: loadPlayerDefaults overwrites this and the other name values on every call, so
	 * they hold whichever player was set up last.
	 */
	public static String VALUE_DISPLAYNAME = null;
	public static final boolean VALUE_FLYMODE = false;
	public static final boolean VALUE_GODMODE = false;
	/**
	 * getInt returns an int that is widened to double, so the default home always sits on
	 * whole-number coordinates.
	 */
	public static final double VALUE_HOMEHOME_X = SpawnLocation.getInt("spawn.x");
	public static final double VALUE_HOMEHOME_Y = SpawnLocation.getInt("spawn.y");
	public static final double VALUE_HOMEHOME_Z = SpawnLocation.getInt("spawn.z");
	public static final String VALUE_HOMEHOME_WORLD = SpawnLocation.getString("spawn.world");
	/**
	 * The last location starts at the same spawn point as the default home.
	 */
	public static final double VALUE_LASTLOCATION_X = SpawnLocation.getInt("spawn.x");
	public static final double VALUE_LASTLOCATION_Y = SpawnLocation.getInt("spawn.y");
	public static final double VALUE_LASTLOCATION_Z = SpawnLocation.getInt("spawn.z");
	public static final String VALUE_LASTLOCATION_WORLD = SpawnLocation.getString("spawn.world");
	public static String VALUE_LISTNAME = null;
	public static final boolean VALUE_MUTED = false;
	public static String VALUE_NAME = null;
	
	// Player Paths
	public static final String PATH_AFK = "afk";
	public static final String PATH_BALANCE = "balance"; 
	public static final String PATH_BANNED = "banned"; 
	public static final String PATH_DISPLAY_NAME = "displayname"; 
	public static final String PATH_FLYMODE = "flymode"; 
	public static final String PATH_GODMODE = "godmode"; 
	public static final String PATH_HOME_HOME_X = "homes.home.x";
	public static final String PATH_HOME_HOME_Y = "homes.home.y";
	public static final String PATH_HOME_HOME_Z = "homes.home.z";
	public static final String PATH_HOME_HOME_WORLD = "homes.home.world";
	/**
	 * The kit timer prefix ends in a dot so a kit name can be appended directly, for example
	 * "timers.kits.starter".
	 */
	public static final String PATH_IPADRESS = "ipadress", PATH_KIT_TIMER = "timers.kits.";
	public static final String PATH_LASTLOCATION_X = "lastlocation.x";
	public static final String PATH_LASTLOCATION_Y = "lastlocation.y";
	public static final String PATH_LASTLOCATION_Z = "lastlocation.z";
	public static final String PATH_LASTLOCATION_WORLD = "lastlocation.world";
	public static final String PATH_LISTNAME = "listname"; 
	public static final String PATH_MUTED = "muted"; 
	public static final String PATH_NAME = "name";
	/**
	 * No VALUE_ constant exists for this key; loadPlayerDefaults writes a literal false.
	 */
	public static final String PATH_VANISHED = "vanished";
	
	// PATH WILL BE Appended with the home's name, that the player is creating.
	public static final String PATH_HOME_CUSTOM_X = "homes.";
	public static final String PATH_HOME_CUSTOM_Y = "homes.";
	public static final String PATH_HOME_CUSTOM_Z = "homes.";
	public static final String PATH_HOME_CUSTOM_WORLD = "homes.";


	/**
	 *  Creates the user config file if it doesn't exist already.
	 */
	public static void createUserConfig(String pName) {
		
		// The path is relative to the process working directory, and lowercasing makes "Steve" and
		// "steve" share one file.
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		// loadConfiguration on a file that does not exist gives an empty configuration rather than
		// failing.
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

		// Existing files are left untouched, so repeated calls never overwrite saved data.
		if (!(file.exists())) {
			loadPlayerDefaults(config, file, pName);
		}
	}

	/**
	 * Called to load the default values into all the player paths.
	 */
	public static void loadPlayerDefaults(YamlConfiguration playerConfig, File playerFile, String playerName) {
		
		// LOAD THE VALUES
		VALUE_DISPLAYNAME = playerName;
		// All three name keys start as the player name as given, not lowercased, even though the
		// file name is lowercased.
		VALUE_NAME = playerName;
		VALUE_LISTNAME = playerName;

		// LOAD THE PLAYER DEFAULTS
		playerConfig.set(PATH_AFK, VALUE_AFK);
		// The balance is written as an int; getBalance reads it back with getDouble, which
		// converts the number.
		playerConfig.set(PATH_BALANCE, VALUE_BALANCE);
		playerConfig.set(PATH_DISPLAY_NAME, VALUE_DISPLAYNAME);
		playerConfig.set(PATH_FLYMODE, VALUE_FLYMODE);
		playerConfig.set(PATH_GODMODE, VALUE_GODMODE);
		playerConfig.set(PATH_HOME_HOME_X, VALUE_HOMEHOME_X);
		playerConfig.set(PATH_HOME_HOME_Y, VALUE_HOMEHOME_Y);
		playerConfig.set(PATH_HOME_HOME_Z, VALUE_HOMEHOME_Z);
		playerConfig.set(PATH_HOME_HOME_WORLD, VALUE_HOMEHOME_WORLD);
		// The home list starts with one entry, "home", matching the homes.home keys written just
		// above; getHomes reads this list.
		playerConfig.set("homes.list-homes", Arrays.asList("home"));
		playerConfig.set(PATH_LASTLOCATION_X, VALUE_LASTLOCATION_X);
		playerConfig.set(PATH_LASTLOCATION_Y, VALUE_LASTLOCATION_Y);
		playerConfig.set(PATH_LASTLOCATION_Z, VALUE_LASTLOCATION_Z);
		playerConfig.set(PATH_LASTLOCATION_WORLD, VALUE_LASTLOCATION_WORLD);
		playerConfig.set(PATH_LISTNAME, VALUE_LISTNAME);
		playerConfig.set(PATH_MUTED, VALUE_MUTED);
		// Vanished defaults to false, but banned is not written here, so it stays absent until
		// setBanned runs.
		playerConfig.set(PATH_VANISHED, false);
		playerConfig.set(PATH_NAME, VALUE_NAME);
		// A single save at the end writes every default key in one file write.
		save(playerConfig, playerFile);
	}
	
	/**
	 *  The method that safely saves the player config that is called
	 *  from other methods in this class that edit its values.
	 */
	public static Boolean save(YamlConfiguration playerConfig, File playerFile) {
		// Now save the editing.
		try {
			// A successful write returns true; the result is boxed as a Boolean.
			playerConfig.save(playerFile); return true;
		} catch (Exception ex) {
			// Any exception is logged without its stack trace and reported as false; none of the
			// setters in this class check the result.
			LOGGER.log(Level.SEVERE, "[ERSCommands][Users] Failed to save player config."); return false;
		}
	}

	/**
	 * Each call returns a fresh in-memory copy; changes to it persist only when passed to save
	 * with the same lowercased file path.
	 */
	public static YamlConfiguration getConfig(String pName) {
		// load the player config.
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Return it
		return config;
	}

	/*
	 *
	 * The code below, loads the config of the player that is called, and
	 * and returns a data type (String, Integer, Boolean, etc), of
	 * one specific thing in the config.
	 *
	 */

	public static Boolean getIsAfk(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// getBoolean returns false for a missing key, so a player with no file reads as not AFK.
		return config.getBoolean(PATH_AFK);
	}

	public static Double getBalance(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// A missing balance key reads as 0.
		return config.getDouble(PATH_BALANCE);
	}

	public static Boolean getIsBanned(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Reads false until setBanned has stored a value, because the defaults never write this
		// key.
		return config.getBoolean(PATH_BANNED);
	}

	public static String getDisplayName(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getString(PATH_DISPLAY_NAME).replaceAll("(&([a-fk-or0-9A-FK-OR]))", "\u00A7$2");
	}

	public static Boolean getFlymodeEnabled(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getBoolean(PATH_FLYMODE);
	}

	public static Boolean getGodmodeEnabled(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getBoolean(PATH_GODMODE);
	}

	public static double getHomeLocX(String pName, String homeName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The home name is not lowercased, so home keys are case-sensitive; an unknown home reads
		// as 0.
		return config.getDouble("homes." + homeName + ".x");
	}

	public static double getHomeLocY(String pName, String homeName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getDouble("homes." + homeName + ".y");
	}

	public static double getHomeLocZ(String pName, String homeName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getDouble("homes." + homeName + ".z");
	}

	public static String getHomeLocWorld(String pName, String homeName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// An unknown home returns null.
		return config.getString("homes." + homeName + ".world");
	}

	public static double getLastLocX(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getDouble(PATH_LASTLOCATION_X);
	}

	public static double getLastLocY(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getDouble(PATH_LASTLOCATION_Y);
	}

	public static double getLastLocZ(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getDouble(PATH_LASTLOCATION_Z);
	}

	public static String getLastLocWorld(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getString(PATH_LASTLOCATION_WORLD);
	}

	public static String getListname(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Uses the same & to section-sign conversion and null behavior as getDisplayName.
		return config.getString(PATH_LISTNAME).replaceAll("(&([a-fk-or0-9A-FK-OR]))", "\u00A7$2");
	}

	public static Boolean getIsMuted(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getBoolean(PATH_MUTED);
	}

	/**
	 *  Returns the specified users kit timer, divided by 20.
	 */
	public static long getKitTimer(String pName, String kit) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Long division drops the remainder: a stored 1210 returns 60, and a missing key returns
		// 0.
		return (config.getLong(PATH_KIT_TIMER + kit)/20);
	}
	
	/**
	 *  Returns the specified users homes
	 */
	public static String getHomes(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return  config.getStringList("homes.list-homes").toString().replace("[", "").replace("]", "").replaceAll(", ", "\u00A77, \u00A76");
	}
	
	/**
	 *  Used to check if the player is Vanished.
	 */
	public static boolean getIsVanished(String pName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// A missing key reads as false, so a player without a file counts as not vanished.
		return config.getBoolean(PATH_VANISHED);
	}
	
	/*
	 *
	 * The code below, loads the config of the player that is called, and
	 * and saves it to one datat type (String, Integer, Boolean, etc), of
	 * one specific thing in the config.
	 *
	 */

	public static void setAfk(String pName, boolean bool) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The file is reloaded before the change and saved after it. An unsaved copy from
		// getConfig is neither included nor updated, and saving that copy later overwrites this
		// change.
		config.set(PATH_AFK, bool);
		save(config, file); // Save the config.
	}

	public static void setBanned(String pName, boolean bool) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// This is the only place the banned key is created.
		config.set(PATH_BANNED, bool);
		save(config, file); // Save the config.
	}

	public static void setDisplayname(String pName, String dispName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The raw text, & codes included, is stored; the conversion happens only in
		// getDisplayName.
		config.set(PATH_DISPLAY_NAME, dispName);
		save(config, file); // Save the config.
	}

	/**
	 * Unlike the other setters, the home setters are instance methods and need a Users object.
	 * They store ints while the home getters return doubles.
	 */
	public void setHomeX(String pName, String homeName, int x) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Writing coordinates for a new home does not add it to homes.list-homes, so getHomes
		// shows it only if the caller also updates that list.
		config.set("homes." + homeName + ".x", x);
		save(config, file); // Save the config.
	}

	public void setHomeY(String pName, String homeName, int y) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("homes." + homeName + ".y", y);
		save(config, file); // Save the config.
	}

	public void setHomeZ(String pName, String homeName, int z) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("homes." + homeName + ".z", z);
		save(config, file); // Save the config.
	}

	public void setHomeWorld(String pName, String homeName, String worldName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("homes." + homeName + ".world", worldName);
		save(config, file); // Save the config.
	}

	public static void setLastLocX(String pName, double x) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Each axis is saved in its own load and save, so setting a full location rewrites the
		// file four times.
		config.set(PATH_LASTLOCATION_X, x);
		save(config, file); // Save the config.
	}

	public static void setLastLocY(String pName, double y) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(PATH_LASTLOCATION_Y, y);
		save(config, file); // Save the config.
	}

	public static void setLastLocZ(String pName, double z) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(PATH_LASTLOCATION_Z, z);
		save(config, file); // Save the config.
	}

	public static void setLastLocWorld(String pName, String worldName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The world is stored by name only.
		config.set(PATH_LASTLOCATION_WORLD, worldName);
		save(config, file); // Save the config.
	}

	public static void setListname(String pName, String listName) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// As with the display name, & codes are stored raw and converted only when read.
		config.set(PATH_LISTNAME, listName);
		save(config, file); // Save the config.
	}

	public static void setMuted(String pName, boolean bool) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// A full file read and write happens for this single boolean.
		config.set(PATH_MUTED, bool);
		save(config, file); // Save the config.
	}

	/**
	 *  Stores the kit's configured timer, multiplied by 20, for the player.
	 */
	public static void addKitTimer(String pName, String kit) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The kit's configured timer is scaled by 20: a configured 60 stores 1200, and getKitTimer
		// then returns 60.
		config.set(PATH_KIT_TIMER + kit, (Kits.getLong(kit + ".timer") * 20)); // Set the timer. (20 ticks is 1 second)
		save(config, file); // Save the config.
	}

	/**
	 *  Sets the player's timer for the given kit to the given value.
	 */
	public static void setKitTimer(String pName, String kit, long time) {
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The value is stored unscaled, while getKitTimer divides by 20. Callers must pass the
		// same 20-times units that addKitTimer stores: 1200 reads back as 60.
		config.set(PATH_KIT_TIMER + kit, time); // Set the timer.
		save(config, file); // Save the config.
	}
}
