/*
 * Checks the commands that change a player's state (/heal, /eat, /gamemode, /effect, /clear and
 * /nickname) on the sender, on another player and, where supported, from the console. Small
 * helpers damage a player, assert full health and food, test for an empty inventory and fetch an
 * active potion effect. console() from ServerTest looks only at the console lines a command adds.
 * Non-op carol, given single permission nodes, shows which extra nodes a command needs.
 */
package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.*;

import com.welveRex.ERSCommands.utils.Users;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class PlayerStateTest extends ServerTest {

	static void hurt(Player p) {
		// Health 5 and food 3 are both below the 20 that a heal restores.
		p.setHealth(5);
		p.setFoodLevel(3);
	}

	static void assertHealed(Player p) {
		assertEquals(20.0, p.getHealth());
		assertEquals(20, p.getFoodLevel());
	}

	static boolean empty(Player p) {
		// An inventory counts as empty only when every slot is null.
		return Arrays.stream(p.getInventory().getContents()).allMatch(Objects::isNull);
	}

	static PotionEffect effect(Player p, PotionEffectType type) {
		// orElseThrow makes a missing effect fail the test with NoSuchElementException instead of
		// returning null.
		return p.getActivePotionEffects().stream().filter(e -> e.getType() == type).findFirst().orElseThrow();
	}

	@Test
	void healSelfAndOthers() {
		hurt(alice);
		line("alice: /heal");
		assertHealed(alice);
		hurt(bob);
		line("alice: /heal bob");
		assertHealed(bob);
		assertEquals(t("healHealedPlayer", "bob"), last(alice));
		assertEquals(__("healHealed"), last(bob));
	}

	@Test
	void healWithoutInstantWaitsHealTimer() {
		// carol has only the heal node, so her heals are spaced by the heal.healTimer delay, which
		// the ops do not wait for.
		Player carol = join("carol", false);
		line("perm carol erscommands.heal");
		hurt(carol);
		line("carol: /heal");
		assertHealed(carol);
		hurt(carol);
		// healTimer is read in seconds and turned into ticks at 20 per second; one tick short of
		// it, the heal is still refused and health stays at 5.
		server.tick(config().getInt("heal.healTimer") * 20 - 1);
		line("carol: /heal");
		assertEquals(__("healNextHeal"), last(carol));
		assertEquals(5.0, carol.getHealth());
		server.tick(1);
		line("carol: /heal");
		assertHealed(carol);
	}

	@Test
	void eatSelfOthersAndAtConsole() {
		alice.setFoodLevel(2);
		line("alice: /eat");
		assertEquals(20, alice.getFoodLevel());
		assertEquals(__("eatFeeded"), last(alice));
		bob.setFoodLevel(2);
		line("alice: /eat bob");
		assertEquals(20, bob.getFoodLevel());
		assertEquals(t("eatFeededPlayer", "bob"), last(alice));
		assertEquals(__("eatFeeded"), last(bob));
		bob.setFoodLevel(2);
		// Only lines printed by this command count, so earlier console output cannot satisfy the
		// check.
		assertTrue(console("eat bob", t("eatFeededPlayer", "bob")));
		assertEquals(20, bob.getFoodLevel());
		// Once bob has quit, targeting him by name fails with player-not-found.
		line("quit bob");
		line("alice: /eat bob");
		assertEquals(__("error") + __("exceptionPlayerNotFound"), last(alice));
	}

	@Test
	void gamemodeByLetterNumberNameForOthersAndAtConsole() {
		// The letter, the number and the full name all select creative; the mode is passed as the
		// failure message, so a failing alias is named.
		for (String mode : new String[] { "c", "1", "creative" }) {
			alice.setGameMode(GameMode.SURVIVAL);
			line("alice: /gamemode " + mode);
			assertEquals(GameMode.CREATIVE, alice.getGameMode(), mode);
			assertEquals(__("gamemodeCreative"), last(alice));
		}
		line("alice: /gamemode creative bob");
		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		assertEquals(t("gamemodeCreativeOthers", "bob"), last(alice));
		assertEquals(__("gamemodeCreative"), last(bob));
		bob.setGameMode(GameMode.SURVIVAL);
		assertTrue(console("gamemode creative bob", t("gamemodeCreativeOthers", "bob")));
		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		assertEquals(__("gamemodeCreative"), last(bob));
		// An unknown mode name is refused with the error prefix plus gamemodeUnknown.
		assertTrue(console("gamemode banana bob", __("error") + __("gamemodeUnknown")));
	}

	@Test
	void effectWithDefaultsSecondsAmplifierAndAtConsole() {
		line("alice: /effect bob speed");
		// With no seconds given, the effect lasts 600 ticks (30 seconds at 20 ticks each) with
		// amplifier 1; the message reports seconds, not ticks.
		assertEquals(600, effect(bob, PotionEffectType.SPEED).getDuration());
		assertEquals(1, effect(bob, PotionEffectType.SPEED).getAmplifier());
		assertEquals(t("effectGivenEffect", "speed", "bob", 30, 1), last(alice));
		line("alice: /effect bob jump 10");
		assertEquals(200, effect(bob, PotionEffectType.JUMP).getDuration());
		assertEquals(t("effectGivenEffect", "jump", "bob", 10, 1), last(alice));
		// Short names map to full effect names: regen reports as regeneration and, below, haste as
		// fast digging; 10 seconds gives 200 ticks.
		line("alice: /effect bob regen 10 3");
		assertEquals(200, effect(bob, PotionEffectType.REGENERATION).getDuration());
		assertEquals(3, effect(bob, PotionEffectType.REGENERATION).getAmplifier());
		assertEquals(t("effectGivenEffect", "regeneration", "bob", 10, 3), last(alice));
		assertTrue(console("effect bob haste", t("effectGivenEffect", "fast digging", "bob", 30, 1)));
		assertEquals(600, effect(bob, PotionEffectType.FAST_DIGGING).getDuration());
		// 5 seconds gives 5 * 20 = 100 ticks, with amplifier 2.
		assertTrue(console("effect bob poison 5 2", t("effectGivenEffect", "poison", "bob", 5, 2)));
		assertEquals(100, effect(bob, PotionEffectType.POISON).getDuration());
		assertEquals(2, effect(bob, PotionEffectType.POISON).getAmplifier());
	}

	@Test
	void unknownEffectAndBadNumberAreRefused() {
		line("alice: /effect bob flying");
		assertEquals(__("error") + __("exceptionUnknownEffect"), last(alice));
		line("alice: /effect bob speed x");
		assertEquals(__("error") + __("exceptionInvalidNumber"), last(alice));
		// Neither refused command left any effect on bob.
		assertTrue(bob.getActivePotionEffects().isEmpty());
	}

	@Test
	void clearSelfOthersAndAtConsole() {
		// alice begins with items, so this first check proves that /clear did the emptying.
		assertFalse(empty(alice));
		line("alice: /clear");
		assertTrue(empty(alice));
		assertEquals(__("inventoryCleared"), last(alice));
		line("alice: /clear bob");
		assertTrue(empty(bob));
		assertEquals(t("inventoryClearingPlayer", "bob"), last(alice));
		assertEquals(__("inventoryCleared"), last(bob));
		// A diamond is added back so the console clear has something to remove.
		bob.getInventory().addItem(new ItemStack(Material.DIAMOND, 1));
		assertTrue(console("clear bob", t("inventoryClearingPlayer", "bob")));
		assertTrue(empty(bob));
	}

	@Test
	void clearOthersNeedsClearOthers() {
		Player carol = join("carol", false);
		line("perm carol erscommands.clear");
		// Clearing another player needs more than the base clear node, so bob keeps his items.
		line("carol: /clear bob");
		assertEquals(__("inventoryClearPerm"), last(carol));
		assertFalse(empty(bob));
	}

	@Test
	void nicknameSelfOthersAndAtConsole() {
		line("alice: /nickname Al");
		assertEquals("Al", Users.getDisplayName("alice"));
		assertEquals(t("nicknameSet", "Al"), last(alice));
		line("alice: /nickname bob Bobby");
		assertEquals("Bobby", Users.getDisplayName("bob"));
		assertEquals(t("nicknameSetPlayer", "bob", "Bobby"), last(alice));
		assertEquals(t("nicknameSet", "Bobby"), last(bob));
		// At the console the nickname comes first and the player second, and the confirmation
		// names bob by his current nickname, Bobby.
		assertTrue(console("nickname Robby bob", t("nicknameSetPlayer", "Bobby", "Robby")));
		// Colour codes are stripped before comparing, so only the visible text Robby is checked.
		assertEquals("Robby", ChatColor.stripColor(Users.getDisplayName("bob")));
		assertEquals(t("nicknameSet", "Robby"), last(bob));
	}

	@Test
	void nicknameLongerThanLimitIsRefused() {
		// The text has 17 letters, one over the limit of 16 quoted in the refusal, and the display
		// name stays alice.
		line("alice: /nickname ABCDEFGHIJKLMNOPQ");
		assertEquals(t("nicknameTooLong", 16), last(alice));
		assertEquals("alice", Users.getDisplayName("alice"));
	}
}
