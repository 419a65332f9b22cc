/*
 * Drives /item, /enchant, /repair and /kit as alice or carol and checks the chat reply, the
 * inventory slots, the held item's enchantments and the kit timer.
 */
package com.welveRex.ERSCommands;

import static org.bukkit.enchantments.Enchantment.ARROW_DAMAGE;
import static org.bukkit.enchantments.Enchantment.DAMAGE_ALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.welveRex.ERSCommands.utils.Users;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemsTest extends ServerTest {

	/**
	 * Eight slots as slots prints them: the starter kit's items in order, then "-" for the empty
	 * slot after them.
	 */
	static final String STARTER = "[DIAMOND_SWORD 1, IRON_PICKAXE 1, IRON_SPADE 1, DIAMOND 10, GOLD_BLOCK 1, BOOK 5, GRASS 4, -]";

	// The last filled slot
	static ItemStack newest(Player p) {
		ItemStack[] slots = p.getInventory().getContents();
		// Searches from the highest slot down, so the item just given is found as long as it lands
		// after the earlier ones; null for an empty inventory.
		for (int i = slots.length - 1; i >= 0; i--)
			if (slots[i] != null)
				return slots[i];
		return null;
	}

	static String slots(Player p, int from, int to) {
		List<String> items = new ArrayList<>();
		// from is included and to is not.
		for (int i = from; i < to; i++) {
			ItemStack s = p.getInventory().getItem(i);
			items.add(s == null ? "-" : s.getType() + " " + s.getAmount());
		}
		return items.toString();
	}

	void item(String args, Material type, int amount, int data) {
		line("alice: /item " + args);
		ItemStack i = newest(alice);
		// Durability carries the data value, so "wool:14" must give 14.
		assertEquals(type + " " + amount + " " + data, i.getType() + " " + i.getAmount() + " " + i.getDurability(), args);
	}

	static String added(String ench) {
		return __("enchantmentsAddedEnch").replace("{0}", ench).replace("{1}", "diamond_sword");
	}

	static String giving(String name) {
		return __("kitsGivingKit").replace("{0}", "starter").replace("{1}", Users.getDisplayName(name));
	}

	@Test
	void itemGivesNamedItems() {
		// Without an amount a full stack of 64 is given.
		item("diamond_sword", Material.DIAMOND_SWORD, 64, 0);
		assertEquals(__("itemAddedNewItem").replace("{0}", "64").replace("{1}", "diamond sword"), last(alice));
		item("diamond 10", Material.DIAMOND, 10, 0);
		// The variant can be named by number after the item, by colour name, or by item id and
		// data.
		item("wool:14", Material.WOOL, 64, 14);
		item("redwool", Material.WOOL, 64, 14);
		item("35:14", Material.WOOL, 64, 14);
		item("diamondsword", Material.DIAMOND_SWORD, 64, 0);
		item("birchlog", Material.LOG, 64, 2);
		item("mossybrick", Material.SMOOTH_BRICK, 64, 1);
	}

	@Test
	void unknownItemOrBadAmountGivesNothing() {
		ItemStack before = newest(alice);
		line("alice: /item unobtanium");
		assertEquals(__("error") + __("exceptionItemNotValid"), last(alice));
		line("alice: /item stone:red");
		assertEquals(__("error") + __("exceptionItemNotValid"), last(alice));
		line("alice: /item diamond lots");
		assertEquals(__("error") + __("exceptionInvalidNumber"), last(alice));
		line("alice: /item diamond 65");
		assertEquals(__("error") + __("exceptionItemStackAmountTooHigh"), last(alice));
		// None of the failures adds anything, so the last filled slot is still the same object.
		assertSame(before, newest(alice));
	}

	@Test
	void itemNeedsItsOwnPermission() {
		Player carol = join("carol", false);
		// carol holds only erscommands.afk, not the item permission.
		line("perm carol erscommands.afk");
		ItemStack before = newest(carol);
		line("carol: /item diamond");
		assertEquals(__("noPermission"), last(carol));
		assertSame(before, newest(carol));
	}

	@Test
	void enchantSwordInHand() {
		line("alice: /enchant sharpness 3");
		assertEquals(added("damage_all"), last(alice));
		assertEquals(Map.of(DAMAGE_ALL, 3), alice.getItemInHand().getEnchantments());
	}

	@Test
	void enchantRefusesUnknownTooHighOrUnfitting() {
		line("alice: /enchant sharpness 3");
		line("alice: /enchant frost 1");
		assertEquals(__("error") + __("exceptionEnchantmentNotFound"), last(alice));
		line("alice: /enchant sharpness 10");
		// Level 10 is above what sharpness allows without unsafe enchantments.
		assertEquals(__("error") + t("enchantmentsLvTooHigh", 10), last(alice));
		line("alice: /enchant power 1");
		// Power belongs on bows, so the sword refuses it and keeps only sharpness 3.
		assertEquals(__("error") + __("enchantmentsNotForItem"), last(alice));
		assertEquals(Map.of(DAMAGE_ALL, 3), alice.getItemInHand().getEnchantments());
	}

	@Test
	void unsafeEnchantmentsGoThrough() {
		// With unsafe enchantments on, both the level check and the item check are skipped.
		config().set("enchantments.useUnsafeEnchantments", true);
		line("alice: /enchant sharpness 10");
		assertEquals(added("damage_all"), last(alice));
		line("alice: /enchant power 2");
		assertEquals(added("arrow_damage"), last(alice));
		assertEquals(Map.of(DAMAGE_ALL, 10, ARROW_DAMAGE, 2), alice.getItemInHand().getEnchantments());
	}

	@Test
	void repairDamagedItemInHand() {
		alice.getItemInHand().setDurability((short) 100);
		line("alice: /repair");
		assertEquals(__("repairItemRepaired").replace("{0}", "diamond sword"), last(alice));
		assertEquals(0, alice.getItemInHand().getDurability());
		line("alice: /repair");
		assertEquals(__("repairDurabilityFull"), last(alice));
	}

	@Test
	void kitListAndStarterItems() {
		line("alice: /kit");
		assertEquals(__("kitsKitList").replace("{0}", "starter"), last(alice));
		line("alice: /kit starter");
		assertEquals(giving("alice"), last(alice));
		// The seven kit items land in slots 7 to 13 and slot 14 stays empty.
		assertEquals(STARTER, slots(alice, 7, 15));
	}

	@Test
	void kitTimerCountsDownThenKitWorksAgain() {
		line("alice: /kit starter");
		line("alice: /kit starter");
		assertEquals(__("kitsTimer").replace("{0}", "60"), last(alice));
		// 200 ticks are 10 seconds, taking the shown timer from 60 to 50.
		server.tick(200);
		line("alice: /kit starter");
		assertEquals(__("kitsTimer").replace("{0}", "50"), last(alice));
		// 1010 more ticks bring the total past 1200, so the 60 seconds have run out.
		server.tick(1010);
		line("alice: /kit starter");
		assertEquals(giving("alice"), last(alice));
		// The second kit starts at slot 14, the first free slot after the earlier kit.
		assertEquals(STARTER, slots(alice, 14, 22));
	}

	@Test
	void unknownKitOrKitWithoutPermissionRefused() {
		line("alice: /kit tools");
		assertEquals(__("kitsUnknownKit"), last(alice));
		Player carol = join("carol", false);
		line("carol: /kit starter");
		assertEquals(__("kitsNoPermKit"), last(carol));
		// Neither refusal puts anything in slot 7, where the kit would start.
		assertNull(alice.getInventory().getItem(7));
		assertNull(carol.getInventory().getItem(7));
	}
}
