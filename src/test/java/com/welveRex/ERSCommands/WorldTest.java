/*
 * Tests the world commands /day, /night, /time, /weather and /sun in the main world and in
 * world_nether, run by alice and from the console. The sender gets a confirmation while players
 * also get a broadcast, so bob's last message checks the broadcast. A change hits only the named
 * world, or the sender's own world when none is named, and refusals leave the time or weather as
 * it was.
 */
package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.*;


import org.bukkit.World;
import org.junit.jupiter.api.Test;

class WorldTest extends ServerTest {

	@Test
	void dayAndNightHereInAWorldAndAtConsole() {
		World world = server.getWorld("world"), nether = server.getWorld("world_nether");
		line("alice: /night");
		// Night sets the time to 13000 ticks, and day sets it back to 0.
		assertEquals(13000, world.getTime());
		// alice also receives the broadcast, as the console case at the end shows, so her
		// confirmation is searched for anywhere in her messages.
		assertTrue(alice.getMessages().contains(t("timeNight", "world")));
		assertEquals(t("broadcastNight", "world"), last(bob));
		line("alice: /day");
		assertEquals(0, world.getTime());
		assertTrue(alice.getMessages().contains(t("timeDay", "world")));
		assertEquals(t("broadcastDay", "world"), last(bob));
		line("alice: /night world_nether");
		assertEquals(13000, nether.getTime());
		assertTrue(alice.getMessages().contains(t("timeNight", "world_nether")));
		assertEquals(t("broadcastNight", "world_nether"), last(bob));
		line("alice: /day world_nether");
		assertEquals(0, nether.getTime());
		assertEquals(t("broadcastDay", "world_nether"), last(bob));
		assertTrue(console("night world_nether", t("timeNight", "world_nether")));
		assertEquals(13000, nether.getTime());
		assertTrue(console("day world_nether", t("timeDay", "world_nether")));
		assertEquals(0, nether.getTime());
		// From the console, players learn of the change only through the broadcast.
		assertEquals(t("broadcastDay", "world_nether"), last(alice));
	}

	@Test
	void dayAndNightRefusals() {
		// A missing world gives the same refusal for players and the console, built once here.
		String notFound = __("error") + __("exceptionWorldNotFound");
		line("alice: /day nowhere");
		assertEquals(notFound, last(alice));
		line("alice: /night nowhere");
		assertEquals(notFound, last(alice));
		assertTrue(console("day nowhere", notFound));
		// The console has no world of its own, so /day without a world name asks for one.
		assertTrue(console("day", __("timeDaySpecifyWorld")));
		// alice sets night first, so the refused /day by carol can be seen to leave 13000 in
		// place.
		line("alice: /night");
		var carol = join("carol", false);
		line("carol: /day");
		assertEquals(__("noPermission"), last(carol));
		assertEquals(13000, server.getWorld("world").getTime());
	}

	@Test
	void timeDayNightSetAndAdd() {
		World world = server.getWorld("world"), nether = server.getWorld("world_nether");
		line("alice: /time night");
		assertEquals(13000, world.getTime());
		assertEquals(t("timeNight", "world"), last(alice));
		line("alice: /time day");
		assertEquals(0, world.getTime());
		assertEquals(t("timeDay", "world"), last(alice));
		line("alice: /time set 6000");
		assertEquals(6000, world.getTime());
		assertEquals(t("timeSet", 6000, "world"), last(alice));
		line("alice: /time add 1000");
		assertEquals(7000, world.getTime());
		// The add message reports the amount, the world and the resulting time: 6000 + 1000 =
		// 7000.
		assertEquals(t("timeAdd", 1000, "world", 7000), last(alice));
		line("alice: /time set 6000 world_nether");
		assertEquals(6000, nether.getTime());
		assertEquals(t("timeSet", 6000, "world_nether"), last(alice));
		line("alice: /time add 1000 world_nether");
		assertEquals(7000, nether.getTime());
		assertEquals(t("timeAdd", 1000, "world_nether", 7000), last(alice));
		// Changing world_nether left the main world at its earlier 7000.
		assertEquals(7000, world.getTime());
	}

	@Test
	void timeRefusals() {
		line("alice: /time set abc");
		assertEquals(__("error") + __("exceptionInvalidNumber"), last(alice));
		line("alice: /time set 6000 nowhere");
		assertEquals(__("error") + __("exceptionWorldNotFound"), last(alice));
		var carol = join("carol", false);
		// carol holds the time node but not the one for /time day, which has its own refusal.
		line("perm carol erscommands.time");
		line("alice: /time night");
		line("carol: /time day");
		assertEquals(__("timeDayPerm"), last(carol));
		assertEquals(13000, server.getWorld("world").getTime());
	}

	@Test
	void weatherTypesInWorldsAndAtConsole() {
		World world = server.getWorld("world"), nether = server.getWorld("world_nether");
		line("alice: /weather thunder");
		// Thunder sets both storm and thunder; sun clears both; rain sets a storm without thunder.
		assertTrue(world.hasStorm() && world.isThundering());
		assertEquals(t("weatherThundering", "world"), last(alice));
		line("alice: /weather sun");
		assertFalse(world.hasStorm() || world.isThundering());
		assertEquals(t("weatherSunny", "world"), last(alice));
		line("alice: /weather rain world_nether");
		assertTrue(nether.hasStorm() && !nether.isThundering());
		assertEquals(t("weatherRaining", "world_nether"), last(alice));
		line("alice: /weather clear world_nether");
		assertFalse(nether.hasStorm());
		// The length of the clear spell is only checked to fall within 300 to 999 seconds, and the
		// message must quote the same ticks / 20 value.
		int seconds = nether.getWeatherDuration() / 20;
		assertTrue(seconds >= 300 && seconds < 1000);
		assertEquals(t("weatherClear", "world_nether", seconds), last(alice));
		assertTrue(console("weather thunder world_nether", t("weatherThundering", "world_nether")));
		assertTrue(nether.hasStorm() && nether.isThundering());
		// The console change to world_nether leaves the main world dry.
		assertFalse(world.hasStorm());
	}

	@Test
	void sunClearsTheSkyAndUnknownWeatherIsRefused() {
		World world = server.getWorld("world");
		line("alice: /weather rain");
		assertTrue(world.hasStorm());
		line("alice: /sun");
		assertFalse(world.hasStorm());
		assertEquals(t("weatherSunny", "world"), last(alice));
		// An unknown weather type is refused, and the sky stays clear from /sun.
		line("alice: /weather hail");
		assertEquals(__("error") + __("exceptionUnknownWeather"), last(alice));
		assertFalse(world.hasStorm());
		line("alice: /weather rain nowhere");
		assertEquals(__("error") + __("exceptionWorldNotFound"), last(alice));
		assertTrue(console("weather rain nowhere", __("error") + __("exceptionWorldNotFound")));
	}
}
