/*
 * Keeps spawn.yml in static fields, loaded by initialize through the private load; when the file
 * is missing it seeds spawn.x, y and z as doubles, yaw and pitch as floats and world as "world",
 * then saves. getString, getInt and getConfig read the shared config, so initialize must run
 * first, and save returns false on any write failure.
 */
package com.welveRex.ERSCommands.utils;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class SpawnLocation {
	
	/**
	 * The default config instance.
	 */
	private static YamlConfiguration config;
	private static File file;

	public static void initialize() {
		load();
	}
	
	/**
	 * Load spawn.yml
	 */
	private static void load(){
		file = new File("plugins/ERSCommands/spawn.yml");
		config = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()){
			config.set("spawn.x", 100.00D);
			config.set("spawn.y", 64.0D);
			config.set("spawn.z", 100.00D);
			config.set("spawn.yaw", 10.0F);
			config.set("spawn.pitch", 10.0F);
			config.set("spawn.world", "world");
			save();
		}
	}
	
	/**
	 * Save spawn.yml
	 */
	public static Boolean save(){
		try{
			config.save(file);
			return true;
		}
		catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Get from config.
	 */
	public static String getString(String path){
		return config.getString(path);
	}
	
	/**
	 * Get YAML.
	 */
	public static YamlConfiguration getConfig(){
		return config;
	}
	
	/**
	 * Get yaml int.
	 */
	public static int getInt(String path){
		// Only string and int getters exist here, so double coordinates or float yaw and pitch at
		// full precision have to be read through getConfig.
		return config.getInt(path);
	}
	
}
