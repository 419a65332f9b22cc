/*
 * Checks /creature, private messages with /reply, /list, /info and /kickall as alice, bob, carol
 * and the console, comparing each chat line to the translated text with its placeholders filled.
 */
package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welveRex.ERSCommands.utils.Users;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Cow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.junit.jupiter.api.Test;

class CreaturesMessagesAdminTest extends ServerTest {

	/**
	 * Living entities of the given class in "world", read fresh on each call.
	 */
	List<LivingEntity> creatures(Class<?> type) {
		return server.getWorld("world").getLivingEntities().stream().filter(type::isInstance).toList();
	}

	/**
	 * Expected text of the sender's and receiver's lines, built from the format keys with the
	 * other side's display name.
	 */
	static String to(String name, String text) {
		return __("messageToFormat").replace("{0}", Users.getDisplayName(name)).replace("{1}", text);
	}

	static String from(String name, String text) {
		return __("messageFromFormat").replace("{0}", Users.getDisplayName(name)).replace("{1}", text);
	}

	/**
	 * A yes/no line: the key's {0} replaced by the true or false colour text.
	 */
	static String tf(String key, boolean b) {
		return __(key).replace("{0}", __(b ? "booleanTrueColor" : "booleanFalseColor"));
	}

	@Test
	void creatureSpawnsOnLookedAtBlockAndNamed() {
		// Pitch 90 looks straight down, so the looked-at block is under alice and all three cows
		// stand at 100, 64, 100.
		line("move alice 100 64 100 0 90");
		line("alice: /creature cow 3");
		assertEquals(__("creatureCreatureSpawned").replace("{0}", "3").replace("{1}", "cow"), last(alice));
		assertEquals(3, creatures(Cow.class).size());
		for (LivingEntity cow : creatures(Cow.class)) {
			Location l = cow.getLocation();
			assertEquals("100.0 64.0 100.0", l.getX() + " " + l.getY() + " " + l.getZ());
		}
		line("alice: /creature zombie 2 &cBob");
		// {3} reads "true", and the & code in the name is turned into §c for the custom name.
		assertEquals(__("creatureSpawn1").replace("{0}", "2").replace("{1}", "zombie").replace("{2}", "§cBob").replace("{3}", "true"), last(alice));
		assertEquals(2, creatures(Zombie.class).size());
		for (LivingEntity zombie : creatures(Zombie.class))
			assertEquals("§cBob", zombie.getCustomName());
	}

	@Test
	void creatureRefusedUnknownPastLimitOrNoBlock() {
		line("move alice 100 64 100 0 90");
		line("alice: /creature dragonfly 2");
		assertEquals(__("error") + __("exceptionInvalidCreature"), last(alice));
		// The limit of 10 holds for unnamed and named spawns alike, so 11 is refused both times.
		String limit = __("error") + __("exceptionMaxSpawnLimit").replace("{0}", "10");
		line("alice: /creature cow 11");
		assertEquals(limit, last(alice));
		line("alice: /creature zombie 11 &cBob");
		assertEquals(limit, last(alice));
		// Pitch -90 looks straight up with no block in reach, so nothing spawns.
		line("move alice 100 64 100 0 -90");
		line("alice: /creature cow 3");
		assertEquals(__("error") + __("exceptionBlockNotInRange"), last(alice));
		assertTrue(creatures(Cow.class).isEmpty() && creatures(Zombie.class).isEmpty());
	}

	@Test
	void messageMsgConsoleAndReply() {
		line("alice: /message bob hi");
		// The text arrives padded with one space on each side.
		assertEquals(to("bob", " hi "), last(alice));
		assertEquals(from("alice", " hi "), last(bob));
		line("alice: /msg bob good day");
		assertEquals(from("alice", " good day "), last(bob));
		// A line with no player prefix comes from the console; bob sees the console name and the
		// sent line is printed to the console.
		line("message bob hi");
		assertEquals(__("messageFromFormat").replace("{0}", __("console")).replace("{1}", " hi "), last(bob));
		assertTrue(printed(to("bob", " hi ")));
		line("bob: /reply hello");
		assertEquals(to("alice", " hello "), last(bob));
		assertEquals(from("bob", " hello "), last(alice));
	}

	@Test
	void replyWithNobodyToAnswer() {
		// With nobody messaged yet, and again after bob quits, /reply answers noReply.
		line("alice: /reply hi");
		assertEquals(__("noReply"), last(alice));
		line("alice: /message bob hi");
		line("quit bob");
		line("alice: /reply hi");
		assertEquals(__("noReply"), last(alice));
	}

	@Test
	void listShowsOnlineOfMaximumAndNames() {
		line("alice: /list");
		List<String> m = alice.getMessages();
		// 2 online of at most 20; names are joined with "§7,§6 ".
		assertEquals(List.of(__("listTop").replace("{0}", "2").replace("{1}", "20"), __("listPlayers") + "alice§7,§6 bob"), m);
	}

	@Test
	void infoOnlineOfflineAndNeverSeen() {
		List<String> m = alice.getMessages();
		String header = __("infoHeader").replace("{0}", Users.getDisplayName("bob"));
		line("alice: /info bob");
		// Seven lines for an online player; the sixth is not checked.
		assertEquals(7, m.size());
		assertEquals(List.of(header, tf("infoOnline", true), tf("infoBanned", false), tf("infoOp", true)), m.subList(0, 4));
		assertEquals(__("infoIpadress").replace("{0}", "127.0.0.1:54321"), m.get(4));
		assertEquals(__("infoLocation").replace("{0}", "world").replace("{1}", "100.0").replace("{2}", "64.0").replace("{3}", "100.0"), m.get(6));
		line("quit bob");
		m.clear();
		line("alice: /info bob");
		// For an offline player only the first four lines are sent.
		assertEquals(List.of(header, tf("infoOnline", false), tf("infoBanned", false), tf("infoOp", true)), m);
		line("alice: /info nobody");
		assertEquals(__("error") + __("exceptionPlayerNotFound"), last(alice));
	}

	@Test
	void kickallKicksEveryOtherPlayerWithReason() {
		Player carol = join("carol", false);
		line("alice: /kickall &cbad manners");
		assertEquals(__("kickedAll").replace("{0}", "§cbad manners"), last(alice));
		for (Player p : List.of(bob, carol)) {
			assertFalse(p.isOnline());
			assertEquals("§cbad manners", last(p));
			// Each kicked player's leave line reaches alice.
			assertTrue(alice.getMessages().contains("§e" + Users.getDisplayName(p.getName()) + "§e was kicked from the game."));
		}
		assertTrue(alice.isOnline());
	}

	@Test
	void kickallWithoutReasonAndFromConsole() {
		String reason = __("defaultKickReason");
		line("alice: /kickall");
		assertEquals(__("kickedAll").replace("{0}", reason), last(alice));
		assertEquals(reason, last(bob));
		assertFalse(bob.isOnline());
		// From the console every player is a kick target, alice included, and the report is
		// printed to the console.
		line("kickall");
		assertEquals(reason, last(alice));
		assertFalse(alice.isOnline());
		assertTrue(printed(__("kickedAll").replace("{0}", reason)));
	}

	@Test
	void kickallWithoutPermissionKicksNobody() {
		Player carol = join("carol", false);
		line("carol: /kickall");
		assertEquals(__("noPermission"), last(carol));
		// Without permission nobody is kicked, carol included.
		assertTrue(alice.isOnline() && bob.isOnline() && carol.isOnline());
	}
}
