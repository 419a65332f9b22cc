// Stand-in for Vault's Economy (the real API is not available here): only what ERSCommands provides.
package net.milkbowl.vault.economy;

public interface Economy {
	String getName();

	boolean isEnabled();

	double getBalance(String playerName);

	boolean has(String playerName, double amount);

	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);
}
