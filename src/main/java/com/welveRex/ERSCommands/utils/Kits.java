/*
 * Keeps kits.yml in static fields, so initialize or load has to run before getString, getLong,
 * save or getConfig. load re-reads the file on each call and, only when the file is absent, seeds
 * a "starter" kit with a timer of 60 and items written as material:amount, e.g. "diamond:10", then
 * saves it. save turns any write failure into false instead of throwing.
 */
package com.welveRex.ERSCommands.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class Kits {
	
	/*
	 * File and config instance
	 */
	private static File file;
	private static YamlConfiguration config;
	
	public static void initialize() {
		load();
	}
	
	/**
	 * Load kits.yml
	 */
	public static void load(){
		file = new File("plugins/ERSCommands/kits.yml");
		// For a missing file this yields an empty configuration instead of throwing, which is why
		// the existence check can come afterwards.
		config = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()){
			loadDefaults();
		}
	}
	
	/**
	 * Load default.
	 */
	private static void loadDefaults(){
		List<String> items = new ArrayList<String>();
		items.add("diamond_sword:1");
		items.add("iron_pickaxe:1");
		items.add("iron_spade:1");
		items.add("diamond:10");
		items.add("gold_block:1");
		items.add("book:5");
		items.add("grass:4");
		config.set("starter.timer", 60L);
		config.set("starter.items", items);
		save();
	}
	
	/**
	 * Save kits.yml file.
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
	
	public static String getString(String path){
		return config.getString(path);
	}
	
	public static Long getLong(String path){
		return config.getLong(path);
	}
	
	public static YamlConfiguration getConfig() {
		return config;
	}
	
}
