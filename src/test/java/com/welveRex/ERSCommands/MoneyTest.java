package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welveRex.ERSCommands.utils.Users;

import org.junit.jupiter.api.Test;

class MoneyTest extends ServerTest {

	@Test
	void balanceOfSelfOthersAndAtConsole() {
		line("alice: /balance");
		assertEquals(__("balance").replace("{0}", "$").replace("{1}", "100.0"), last(alice));
		line("economy add bob 5");
		line("alice: /balance bob");
		assertEquals(__("balanceOthers").replace("{0}", "bob").replace("{1}", "$").replace("{2}", "105.0"), last(alice));
		assertEquals(105.0, Users.getBalance("bob"));
	}
}
