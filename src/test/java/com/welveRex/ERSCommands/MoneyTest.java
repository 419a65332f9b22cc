/*
 * Drives the money commands (/balance, /economy, /pay) and paid /heal through chat and console
 * lines, then checks each sender's last message against the language texts and the balances stored
 * in Users. Every test starts with alice and bob online as op with a balance of 100.0, and the
 * amounts below are traced from there. Refused commands must leave balances untouched. Two tests
 * call the registered Vault Economy provider directly to show it reads and writes the same
 * balances as the commands.
 */
package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.*;

import com.welveRex.ERSCommands.utils.Users;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.junit.jupiter.api.Test;

class MoneyTest extends ServerTest {

	/**
	 * A refusal is the error prefix text followed directly by the specific exception text, so
	 * comparing against this also catches a missing prefix.
	 */
	static String err(String key) {
		return __("error") + __(key);
	}

	/**
	 * Compares exact doubles, so 100 matches 100.0, but any rounding in the stored balance would
	 * fail.
	 */
	void balances(double a, double b) {
		assertEquals(a, Users.getBalance("alice"));
		assertEquals(b, Users.getBalance("bob"));
	}

	@Test
	void balanceOfSelfOthersAndAtConsole() {
		line("alice: /balance");
		// The currency symbol fills {0} and the amount fills {1} as Double.toString output, which
		// is why 100 appears as 100.0.
		assertEquals(__("balance").replace("{0}", "$").replace("{1}", "100.0"), last(alice));
		// A console line has no "name: /" prefix; bob goes from 100 to 105 before alice asks for
		// his balance.
		line("economy add bob 5");
		line("alice: /balance bob");
		assertEquals(__("balanceOthers").replace("{0}", "bob").replace("{1}", "$").replace("{2}", "105.0"), last(alice));
		assertEquals(105.0, Users.getBalance("bob"));
	}

	@Test
	void balanceOfOthersNeedsPermissionButNotAtConsole() {
		// carol joins without op and gets only the base balance node, which is not enough to see
		// another player's balance.
		join("carol", false);
		line("perm carol erscommands.balance");
		line("carol: /balance bob");
		assertEquals(__("balanceOthersPerm"), last(server.getPlayer("carol")));
		// The console needs no permission node; printed() searches the whole console log with
		// colour codes stripped.
		line("balance bob");
		assertTrue(printed(t("balanceOthers", "bob", "$", "100.0")));
	}

	@Test
	void economyAddRemoveSetResetAsPlayerAndAtConsole() {
		line("alice: /economy add bob 5");
		assertEquals(t("economySuccessAdd", "$", "5.0", "bob"), last(alice));
		// The target is told too: 100 + 5 = 105.0, then 105 - 10 = 95.0 on the next change.
		assertEquals(t("economyBalanceAdded", "$", "5.0", "105.0"), last(bob));
		line("alice: /economy remove bob 10");
		assertEquals(t("economySuccessSub", "$", "10.0", "bob"), last(alice));
		assertEquals(t("economyBalanceSub", "$", "10.0", "95.0"), last(bob));
		line("alice: /economy set bob 50");
		assertEquals(t("economySuccessSet", "bob", "$", "50.0"), last(alice));
		assertEquals(t("economyBalanceSet", "$", "50.0"), last(bob));
		line("alice: /economy reset bob");
		assertEquals(t("economySuccessReset", "bob"), last(alice));
		// Reset returns bob to the starting 100, which balances() confirms before the same four
		// operations are repeated at the console.
		assertEquals(__("economyBalanceReset"), last(bob));
		balances(100, 100);
		line("economy add bob 5");
		assertTrue(printed(t("economySuccessAdd", "$", "5.0", "bob")));
		line("economy remove bob 10");
		assertTrue(printed(t("economySuccessSub", "$", "10.0", "bob")));
		assertEquals(95.0, Users.getBalance("bob"));
		line("economy set bob 50");
		assertTrue(printed(t("economySuccessSet", "bob", "$", "50.0")));
		assertEquals(50.0, Users.getBalance("bob"));
		line("economy reset bob");
		assertTrue(printed(t("economySuccessReset", "bob")));
		balances(100, 100);
	}

	@Test
	void refusedEconomyChangesLeaveBalanceUnchanged() {
		// 100 + 999901 = 1000001 is refused for passing the cap, while setting 999999 is accepted
		// in the payment test, so the cap lies between those two values.
		line("alice: /economy add bob 999901");
		assertEquals(err("exceptionPlayerExceedsBalLimit"), last(alice));
		line("alice: /economy set bob 1000001");
		assertEquals(err("exceptionPlayerExceedsBalLimit"), last(alice));
		// 100 - 101 = -1 falls below the minimum balance.
		line("alice: /economy remove bob 101");
		assertEquals(err("exceptionPlayerGoesBelowMinBalLimit"), last(alice));
		line("alice: /economy add bob x");
		assertEquals(err("exceptionInvalidNumber"), last(alice));
		line("alice: /economy add dave 5");
		assertEquals(err("exceptionPlayerNotFound"), last(alice));
		line("economy add bob 999901");
		assertTrue(printed(err("exceptionPlayerExceedsBalLimit")));
		line("economy remove bob 101");
		assertTrue(printed(err("exceptionPlayerGoesBelowMinBalLimit")));
		line("economy set bob x");
		assertTrue(printed(err("exceptionInvalidNumber")));
		// The text NaN must come back as an invalid number and must not be stored as a balance.
		line("alice: /economy set bob NaN");
		assertEquals(err("exceptionInvalidNumber"), last(alice));
		line("economy reset dave");
		assertTrue(printed(err("exceptionPlayerNotFound")));
		join("carol", false);
		// carol has no permission node at all; the final check shows that none of the refused
		// commands above moved bob's 100.
		line("carol: /economy add bob 5");
		assertEquals(__("noPermission"), last(server.getPlayer("carol")));
		assertEquals(100.0, Users.getBalance("bob"));
	}

	@Test
	void payMovesMoneyAndTellsBoth() {
		line("alice: /pay bob 5");
		balances(95, 105);
		assertEquals(t("economyBalanceSub", "$", "5.0", "95.0"), last(alice));
		assertEquals(t("economyBalanceAdded", "$", "5.0", "105.0"), last(bob));
	}

	@Test
	void refusedPaymentsLeaveBalancesUnchanged() {
		// A negative amount gets its own refusal instead of pulling money from bob.
		line("alice: /pay bob -5");
		assertEquals(err("exceptionCantPayNegative"), last(alice));
		// Paying 101 would leave alice at -1.
		line("alice: /pay bob 101");
		assertEquals(err("exceptionPlayerGoesBelowMinBalLimit"), last(alice));
		line("alice: /pay bob NaN");
		assertEquals(err("exceptionInvalidNumber"), last(alice));
		balances(100, 100);
		// With bob raised to 999999, receiving 5 would give 1000004, past the cap, so the payment
		// fails on the receiver's side and alice keeps her 100.
		line("economy set bob 999999");
		line("alice: /pay bob 5");
		assertEquals(err("exceptionPlayerExceedsBalLimit"), last(alice));
		balances(100, 999999);
	}

	@Test
	void vaultEconomyUsesTheSameBalances() {
		// The provider is looked up through Bukkit's ServicesManager, the same way another plug-in
		// would find it.
		Economy e = server.getServicesManager().getRegistration(Economy.class).getProvider();
		line("economy add bob 5");
		assertEquals(105.0, e.getBalance("bob"));
		// has() is inclusive: a balance of 105 covers 105 but not 106.
		assertTrue(e.has("bob", 105));
		assertFalse(e.has("bob", 106));
		// Each response carries the new balance: 105 - 30 = 75, then 75 + 10 = 85, which Users
		// also reports.
		EconomyResponse r = e.withdrawPlayer("bob", 30);
		assertTrue(r.transactionSuccess());
		assertEquals(75.0, r.balance);
		r = e.depositPlayer("bob", 10);
		assertTrue(r.transactionSuccess());
		assertEquals(85.0, r.balance);
		assertEquals(85.0, Users.getBalance("bob"));
	}

	@Test
	void vaultRefusesBelowZeroAndPastMax() {
		Economy e = server.getServicesManager().getRegistration(Economy.class).getProvider();
		// A failed transaction still reports the unchanged balance of 100, not the attempted
		// result.
		EconomyResponse r = e.withdrawPlayer("bob", 101);
		assertFalse(r.transactionSuccess());
		assertEquals(100.0, r.balance);
		r = e.depositPlayer("bob", 999901);
		assertFalse(r.transactionSuccess());
		assertEquals(100.0, r.balance);
		assertEquals(100.0, Users.getBalance("bob"));
	}

	@Test
	void paidHealTakesCostAndHeals() {
		// The in-memory config change takes effect on the next /heal; the cost charged is 10.0,
		// taking alice from 100 to 90.
		config().set("heal.healCost.useCost", true);
		alice.setHealth(5);
		alice.setFoodLevel(5);
		line("alice: /heal");
		assertEquals(t("healHealedPay", "$", "10.0"), last(alice));
		assertEquals(20.0, alice.getHealth());
		assertEquals(20, alice.getFoodLevel());
		assertEquals(90.0, Users.getBalance("alice"));
	}

	@Test
	void paidHealRefusedWithTooLittleMoney() {
		config().set("heal.healCost.useCost", true);
		// With only 5 left, the 10.0 cost cannot be paid, so neither health nor balance changes.
		line("economy set alice 5");
		alice.setHealth(5);
		line("alice: /heal");
		assertEquals(err("exceptionBalanceTooLow"), last(alice));
		assertEquals(5.0, alice.getHealth());
		assertEquals(5.0, Users.getBalance("alice"));
	}
}
