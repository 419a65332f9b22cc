/*
 * Answers Vault's Economy calls from the balances in IEconomy, refusing withdrawals that would
 * leave less than zero and deposits past the configured maximum.
 */
package com.welveRex.ERSCommands;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

/**
 * Lends the balances of ERSCommands to the plug-ins that use Vault's Economy.
 */
public class VaultConnector implements Economy {

	public static ERSCommands ers;

	public VaultConnector() {
		VaultConnector.ers = ERSCommands.ers;
	}

	@Override
	public String getName() {
		return "ERSCommands";
	}

	@Override
	public boolean isEnabled() {
		// ers is copied in the constructor, so this is false while it is still null.
		return ers != null && ers.isEnabled();
	}

	@Override
	public double getBalance(String playerName) {
		return IEconomy.getBalance(playerName);
	}

	@Override
	public boolean has(String playerName, double amount) {
		return IEconomy.canAfford(playerName, amount);
	}

	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		// A negative amount, or one larger than the balance, fails with nothing moved and the
		// current balance in the response.
		if (amount < 0 || !IEconomy.canAfford(playerName, amount))
			return new EconomyResponse(0, getBalance(playerName), ResponseType.FAILURE, Itl.__("exceptionPlayerGoesBelowMinBalLimit"));
		IEconomy.subBalance(playerName, amount);
		return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		// Example with maxBalance 100 and balance 90: depositing 10 reaches exactly 100 and
		// succeeds, depositing 20 would give 110 and fails.
		if (amount < 0 || getBalance(playerName) + amount > ers.config.getDouble("balance.maxBalance"))
			return new EconomyResponse(0, getBalance(playerName), ResponseType.FAILURE, Itl.__("exceptionPlayerExceedsBalLimit"));
		IEconomy.addBalance(playerName, amount);
		return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
	}
}
