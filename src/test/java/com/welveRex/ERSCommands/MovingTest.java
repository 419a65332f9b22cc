/*
 * Exercises the teleport commands (/tp, /tphere, /ascend, /home) and /coords by placing players
 * with the console move line, then checking positions, the last location stored in Users and the
 * messages sent. Players start at 100, 64, 100 in world, which is also where the home named home
 * leads.
 */
package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.*;

import com.welveRex.ERSCommands.utils.Users;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MovingTest extends ServerTest {

	/**
	 * Boxed doubles are compared through List.equals, so positions must match exactly.
	 */
	static void at(Player p, double x, double y, double z) {
		Location l = p.getLocation();
		assertEquals(List.of(x, y, z), List.of(l.getX(), l.getY(), l.getZ()));
	}

	/**
	 * The stored last location is where a player stood just before being teleported, checked
	 * together with its world name.
	 */
	static void lastAt(String name, double x, double y, double z) {
		assertEquals(List.of(x, y, z, "world"), List.of(Users.getLastLocX(name), Users.getLastLocY(name), Users.getLastLocZ(name), Users.getLastLocWorld(name)));
	}

	@Test
	void tpToPlayerAndPlayerToPlayer() {
		line("move bob 10 64 20");
		line("alice: /tp bob");
		at(alice, 10, 64, 20);
		// alice was teleported away from spawn, so her recorded last location is 100, 64, 100.
		lastAt("alice", 100, 64, 100);
		assertEquals(t("teleportationPlayer", "bob"), last(alice));
		line("move alice 30 64 40");
		// With two names the first player is sent to the second, so bob lands on alice at 30, 64,
		// 40 and gets the message naming alice.
		line("alice: /tp bob alice");
		at(bob, 30, 64, 40);
		lastAt("bob", 10, 64, 20);
		assertEquals(t("teleportationPlayer", "alice"), last(bob));
	}

	@Test
	void tpAtConsole() {
		line("move bob 10 64 20");
		line("tp alice bob");
		at(alice, 10, 64, 20);
		lastAt("alice", 100, 64, 100);
		assertTrue(server.getConsoleLines().contains(ChatColor.stripColor(t("teleportationPlayerSender", "alice", "bob"))));
	}

	@Test
	void tphereBringsBob() {
		line("move bob 10 64 20");
		line("alice: /tphere bob");
		at(bob, 100, 64, 100);
		lastAt("bob", 10, 64, 20);
		assertEquals(t("teleportationPlayer", "alice"), last(bob));
		assertEquals(t("teleportationPlayerHere", "bob"), last(alice));
	}

	@Test
	void ascendFromBelowAndAboveGround() {
		line("move alice 10 30 10");
		line("alice: /ascend");
		// /ascend lands on the ground surface at y 64, whether the player starts below it at y 30
		// or above it at y 100.
		at(alice, 10, 64, 10);
		assertEquals(__("teleportationToTop"), last(alice));
		line("move alice 10 100 10");
		line("alice: /ascend");
		at(alice, 10, 64, 10);
	}

	@Test
	void homeListsAndTeleportsAfterDelay() {
		line("alice: /home");
		assertEquals(__("homesList") + "home", last(alice));
		line("move alice 0 64 0");
		line("alice: /home home");
		// The 3-second warm-up is 60 ticks: after 59 ticks alice is still at 0, 64, 0, and the
		// 60th tick moves her home.
		assertEquals(t("teleportationWillCommence", "3"), last(alice));
		server.tick(59);
		at(alice, 0, 64, 0);
		server.tick(1);
		at(alice, 100, 64, 100);
		assertEquals(__("teleportationCommencing"), last(alice));
	}

	@Test
	void homeCancelledByMovingOrUnknownName() {
		line("move alice 0 64 0");
		line("alice: /home home");
		// Moving during the warm-up cancels the teleport, so after the full 60 ticks she stays
		// where she moved.
		line("move alice 5 64 5");
		server.tick(60);
		at(alice, 5, 64, 5);
		assertEquals(__("teleportationFailed"), last(alice));
		// An unknown home name falls back to listing the homes.
		line("alice: /home nowhere");
		assertEquals(__("homesList") + "home", last(alice));
	}

	@Test
	void coordsOfSelfAndOthers() {
		// The two trailing numbers are yaw 90 and pitch 10; bob's block of lines shows the spawn
		// values of 0 for both.
		line("move alice 1.5 64 2.5 90 10");
		line("alice: /coords");
		line("alice: /coords bob");
		assertEquals(List.of(__("coordsHeader"), __("coordsX") + 1.5, __("coordsY") + 64.0, __("coordsZ") + 2.5, __("coordsYaw") + 90.0,
				__("coordsPitch") + 10.0, __("coordsWorld") + "world", t("coordsHeaderPlayer", "bob"), __("coordsX") + 100.0,
				__("coordsY") + 64.0, __("coordsZ") + 100.0, __("coordsYaw") + 0.0, __("coordsPitch") + 0.0, __("coordsWorld") + "world"),
				alice.getMessages());
	}

	@Test
	void coordsOfOfflineOrWithoutPermissionRefused() {
		line("quit bob");
		line("alice: /coords bob");
		assertEquals(__("error") + __("exceptionPlayerNotFound"), last(alice));
		Player carol = join("carol", false);
		line("perm carol erscommands.coords");
		// carol holds only the base coords node, which does not cover looking up another player.
		line("carol: /coords alice");
		assertEquals(__("coordsOthersPerm"), last(carol));
	}
}
