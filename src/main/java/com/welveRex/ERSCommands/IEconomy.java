/*
 * Reads, writes and checks player balances, each stored under Users.PATH_BALANCE in the player's
 * YAML file; the add, subtract and reset helpers all go through setBalance.
 */
package com.welveRex.ERSCommands;

import com.welveRex.ERSCommands.utils.Users;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The balances, kept in the per-player config files.
 */
public class IEconomy {

	public static double getBalance(String pName) {
		return Users.getBalance(pName);
	}

	public static void setBalance(String pName, double amount) {
		// The file name is the lowercased player name, so "Alice" and "alice" write to the same
		// balance.
		final File file = new File("plugins/ERSCommands/users/" + pName.toLowerCase() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(Users.PATH_BALANCE, amount);
		Users.save(config, file); // Save the config.
	}

	public static void addBalance(String pName, double amount) {
		setBalance(pName, getBalance(pName) + amount);
	}

	public static void subBalance(String pName, double amount) {
		setBalance(pName, getBalance(pName) - amount);
	}

	public static void resetBalance(String pName) {
		setBalance(pName, ERSCommands.ers.config.getDouble("balance.startingBalance"));
	}

	// An amount of money typed by a player: a number, and not NaN
	public static double parseAmount(String text) {
		// Double.parseDouble throws NumberFormatException for "abc" but accepts "Infinity"; NaN is
		// refused as well, since every comparison with it, such as the one in canAfford, is false.
		double amount = Double.parseDouble(text);
		if (Double.isNaN(amount))
			throw new NumberFormatException(text);
		return amount;
	}

	public static boolean canAfford(String pName, double amount) {
		return getBalance(pName) >= amount;
	}
}
