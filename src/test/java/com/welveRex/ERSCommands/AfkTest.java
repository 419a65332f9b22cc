/*
 * Runs /afk, movement and idle time through the ServerTest harness and checks the AFK lines seen
 * by the player and by others, the permission check, the idle kick and the useKick switch.
 */
package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class AfkTest extends ServerTest {

	@Test
	void afkTogglesAndBroadcasts() {
		line("alice: /afk");
		assertEquals(t("afkNow", "alice"), last(alice));
		assertEquals(t("afkNow", "alice"), last(bob));
		line("alice: /afk");
		assertEquals(t("afkNoLonger", "alice"), last(bob));
	}

	@Test
	void movingBackAlsoEndsAfk() {
		line("alice: /afk");
		line("move alice 98 64 100");
		assertEquals(t("afkNoLonger", "alice"), last(bob));
	}

	@Test
	void afkRefusedWithoutPermission() {
		Player carol = join("carol", false);
		line("carol: /afk");
		assertEquals(__("noPermission"), last(carol));
		assertFalse(alice.getMessages().contains(t("afkNow", "carol")));
	}

	@Test
	void idlePlayerGoesAfkComesBackAndIsKicked() {
		// Times are in seconds: 2 seconds idle is 40 ticks, so nothing at tick 39 and AFK at tick
		// 40; 3 seconds more, 60 ticks, brings the kick.
		config().set("afk.autoAfkTimer", 2);
		config().set("afk.autoAfkKickTime", 3);
		Player carol = join("carol", false);
		server.tick(39);
		assertFalse(alice.getMessages().contains(t("afkNow", "carol")));
		server.tick(1);
		assertEquals(t("afkNow", "carol"), last(alice));
		line("move carol 102 64 100");
		assertEquals(t("afkNoLonger", "carol"), last(alice));
		server.tick(40);
		assertEquals(t("afkNow", "carol"), last(alice));
		server.tick(59);
		assertTrue(carol.isOnline());
		server.tick(1);
		assertFalse(carol.isOnline());
		assertEquals(__("kickedAfkMessage"), last(carol));
		// Others see the configured kick message with {DISPLAYNAME} filled in and & turned into §.
		assertEquals(config().getString("chat.kickMessage").replace("{DISPLAYNAME}", "carol").replace('&', '§'), last(alice));
	}

	@Test
	void withoutUseKickIdlePlayerStays() {
		config().set("afk.useKick", false);
		Player carol = join("carol", false);
		// 300 + 600 + 10 seconds in ticks; with useKick off carol is still online after all of it.
		server.tick(20 * (300 + 600 + 10));
		assertTrue(carol.isOnline());
		assertEquals(t("afkNow", "carol"), last(alice));
	}

	@Test
	void opsNeverGoAfk() {
		server.tick(20 * (300 + 600 + 10));
		assertTrue(alice.isOnline() && bob.isOnline());
		assertTrue(alice.getMessages().isEmpty());
		assertTrue(bob.getMessages().isEmpty());
	}
}
