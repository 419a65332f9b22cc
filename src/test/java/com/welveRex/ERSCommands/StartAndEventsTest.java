/*
 * Covers plug-in start-up and its event handlers: the files written on enable, the Vault
 * registration and log lines, first and later joins, leaving, kicking, chat, muting, sign colours
 * and explosion protection. Event tests either drive console lines such as join, quit and chat, or
 * build a Bukkit event and pass it to the plugin manager, then inspect the event or the messages
 * players received. Expected texts come from the live config through text(), or from the fixed
 * welcome format in motd().
 */
package com.welveRex.ERSCommands;

import static org.junit.jupiter.api.Assertions.*;

import com.welveRex.ERSCommands.utils.Users;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class StartAndEventsTest extends ServerTest {

	// a chat.* or newPlayers.* text of config.yml for a player
	String text(String key, String name) {
		// Applies the two substitutions these texts get: the display-name placeholder, and &
		// turned into the colour prefix §.
		return config().getString(key).replace("{DISPLAYNAME}", name).replace('&', '§');
	}

	String motd(String name, String online) {
		// Online names are joined by §7, §c, so for carol the list reads alice, bob, carol in join
		// order.
		return "§7Welcome back,§c " + name + "§7 to the server.\n§7Players online:§c " + online;
	}

	@Test
	void startWritesFilesRegistersEconomyAndLogs() throws Exception {
		for (String f : new String[] { "config.yml", "kits.yml", "lang/language.yml", "spawn.yml", "motd.yml" })
			assertTrue(new File("plugins/ERSCommands/" + f).length() > 0, f);
		// The changelog is copied byte for byte from the classpath resource into the plug-in
		// folder.
		assertArrayEquals(getClass().getResourceAsStream("/Changelog.txt").readAllBytes(),
				Files.readAllBytes(new File("plugins/ERSCommands/ERSCommands.CHANGELOG.txt").toPath()));
		assertInstanceOf(VaultConnector.class, server.getServicesManager().getRegistration(Economy.class).getProvider());
		assertTrue(server.getConsoleLines().contains("[INFO] [ERSCommands] ERSCommands v1.0 has been enabled."));
		// Stopping here lets the disable log line be checked before the test ends.
		server.stop();
		assertTrue(server.getConsoleLines().contains("[INFO] [ERSCommands] ERSCommands v1.0 has been disabled."));
	}

	@Test
	void firstJoinGetsFileSpawnKitMotdAndBroadcasts() {
		Player carol = join("carol", false);
		assertTrue(new File("plugins/ERSCommands/users/carol.yml").exists());
		assertEquals(100.0, Users.getBalance("carol"));
		// The new-player broadcast reaches everyone online, carol included.
		assertTrue(alice.getMessages().contains(text("newPlayers.broadcastedMessage", "carol")));
		assertTrue(carol.getMessages().contains(text("newPlayers.broadcastedMessage", "carol")));
		Location l = carol.getLocation();
		assertEquals(List.of(100.0, 64.0, 100.0), List.of(l.getX(), l.getY(), l.getZ()));
		List<String> items = new ArrayList<>();
		for (ItemStack i : carol.getInventory().getContents())
			if (i != null)
				items.add(i.getType().name().toLowerCase() + ":" + i.getAmount());
		// The starting kit is listed slot by slot in inventory order with its amounts, skipping
		// empty slots.
		assertEquals(List.of("diamond_sword:1", "iron_pickaxe:1", "iron_spade:1", "diamond:10", "gold_block:1", "book:5", "grass:4"), items);
		assertTrue(carol.getMessages().contains(motd("carol", "alice§7, §cbob§7, §ccarol")));
		// The join message is the last thing each player receives, after the broadcast, the kit
		// and the welcome text.
		assertEquals(text("chat.joinMessage", "carol"), last(alice));
		assertEquals(text("chat.joinMessage", "carol"), last(carol));
	}

	@Test
	void laterJoinTakesListNameFromFile() {
		line("quit alice");
		// The list name is written to alice's user file while she is offline and read back on
		// rejoin, with &c turned into §c.
		Users.setListname("alice", "&cAl");
		line("join alice");
		assertEquals("§cAl", alice.getPlayerListName());
		// alice now joined after bob, so she is listed last.
		assertTrue(alice.getMessages().contains(motd("alice", "bob§7, §calice")));
		assertFalse(bob.getMessages().contains(text("newPlayers.broadcastedMessage", "alice")));
		assertEquals(text("chat.joinMessage", "alice"), last(bob));
	}

	@Test
	void leaveBroadcastsLeaveMessageAndEndsReplies() {
		line("alice: /message bob hi");
		line("quit bob");
		assertEquals(text("chat.leaveMessage", "bob"), last(alice));
		// bob's leaving drops him as alice's reply partner, so /reply has no one to answer.
		line("alice: /reply hello");
		assertEquals(__("noReply"), last(alice));
	}

	@Test
	void kickedPlayerLeavesWithKickMessage() {
		line("alice: /kickall");
		assertFalse(bob.isOnline());
		assertEquals(__("defaultKickReason"), last(bob));
		assertTrue(alice.getMessages().contains(text("chat.kickMessage", "bob")));
		// A kicked player produces the kick message instead of the leave message.
		assertFalse(alice.getMessages().contains(text("chat.leaveMessage", "bob")));
	}

	@Test
	void chatShowsNickname() {
		line("alice: /nickname Al");
		line("alice: hello");
		assertEquals("<Al> hello", last(bob));
		assertEquals("<Al> hello", last(alice));
	}

	@Test
	void mutedPlayerIsHeardByNobody() {
		Users.setMuted("alice", true);
		line("alice: hello");
		assertTrue(alice.getMessages().isEmpty());
		assertTrue(bob.getMessages().isEmpty());
		// A muted chat line is delivered to no player and is not logged to the console.
		assertFalse(server.getConsoleLines().contains("<alice> hello"));
	}

	SignChangeEvent sign(Player p) {
		// Only the first line carries a colour code; the other three are empty.
		SignChangeEvent e = new SignChangeEvent(p.getWorld().getBlockAt(0, 64, 0), p, new String[] { "&cSale", "", "", "" });
		server.getPluginManager().callEvent(e);
		return e;
	}

	@Test
	void signColourCodesBecomeColours() {
		assertEquals("§cSale", sign(alice).getLine(0));
	}

	@Test
	void signWithoutColourPermissionKeepsCodes() {
		// carol is not op and lacks the colour permission, so the code stays literal.
		assertEquals("&cSale", sign(join("carol", false)).getLine(0));
	}

	EntityExplodeEvent explode() {
		Location l = new Location(server.getWorld("world"), 0, 64, 0);
		// An empty block list and a yield of 1 are enough, since only the cancel decision is
		// checked.
		EntityExplodeEvent e = new EntityExplodeEvent(new Entity(l), l, new ArrayList<>(), 1f);
		server.getPluginManager().callEvent(e);
		return e;
	}

	@Test
	void explosionCancelledOnlyWithProtection() {
		// The protection setting is read when the event fires, so flipping it between two
		// explosions changes the outcome.
		config().set("protection.preventEntityDamage", true);
		assertTrue(explode().isCancelled());
		config().set("protection.preventEntityDamage", false);
		assertFalse(explode().isCancelled());
	}
}
