/*
 * Keeps motd.yml in static fields: initialize triggers the private load, which reads the file and,
 * only when it is absent, stores one "motd" entry and saves it. getString and getConfig read the
 * shared config, so initialize must come first; save returns false on any write failure.
 */
package com.welveRex.ERSCommands.utils;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Motd {
	
	/**
	 * File and config instance
	 */
	private static YamlConfiguration config;
	private static File file;
	
	public static void initialize() {
		load();
	}
	
	/**
	 * Load motd.yml
	 */
	private static void load(){
		file = new File("plugins/ERSCommands/motd.yml");
		config = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()){
			// Uses & rather than § for color codes, and named tokens {DISPLAYNAME} and
			// {PLAYERSONLINE} instead of numbered placeholders.
			config.set("motd", "&7Welcome back,&c {DISPLAYNAME}&7 to the server.\n&7Players online:&c {PLAYERSONLINE}");
			save();
		}
	}
	
	/**
	 * Save motd.yml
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
	 * Get the YAML config.
	 */
	public static YamlConfiguration getConfig() {
		return config;
	}
	
}
