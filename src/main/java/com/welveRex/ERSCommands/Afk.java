/*
 * Tracks whether players are away and clears that state when they act. afkTrue, afkFalse and
 * toggleAfk keep three things in step: the flag kept by Users, the CommandAfk.afk collection, and
 * the radius map of where the player stood when going away. They then broadcast a localized
 * message with the display name in place of {0}. The interaction, item, bed, sneak and move
 * listeners reset the player's AfkTimer.time counter to 0. All but the move listener call afkFalse
 * whenever the player is in CommandAfk.afk, while the move listener waits until the player has
 * left the block recorded in radius.
 */
package com.welveRex.ERSCommands;

import com.welveRex.ERSCommands.commands.CommandAfk;
import com.welveRex.ERSCommands.utils.Users;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class Afk implements Listener {

	public static Afk afk_;

	/**
	 * Used for event registration; stores the plugin in the static ers field shared by all
	 * instances.
	 */
	public Afk(ERSCommands instance) {
		Afk.ers = instance;

	}

	public Player player;

	/**
	 * Wraps the single player taken from the given User; this constructor leaves ers as it is.
	 */
	public Afk(User user) {

		player = user.getPlayer();

	}

	public static ERSCommands ers;

	/**
	 * Location recorded when a player goes AFK; onPlayerMove measures block distance from it, and
	 * a missing entry means there is nothing to compare against.
	 */
	static ConcurrentHashMap<Player, Location> radius = new ConcurrentHashMap<Player, Location>();

	/**
	 * AFK true
	 * 
	 * @param player
	 */

	public void afkTrue(Player player) {
		final String pName = player.getName();
		Users.setAfk(pName, true);
		CommandAfk.afk.add(player);

		// Presets the counter to the auto-AFK threshold, afk.autoAfkTimer times 20 ticks, so
		// AfkTimer counts on from there toward the kick threshold instead of from zero. Example:
		// with autoAfkTimer 300 the counter starts at 6000.
		AfkTimer.time.put(player, ((ERSCommands.ers.config.getInt("afk.autoAfkTimer")) * 20));

		// Stored so onPlayerMove can tell when the player has left this block.
		Afk.radius.put(player, player.getLocation());

		Bukkit.broadcastMessage(Itl.__("afkNow").replace("{0}", Users.getDisplayName(player.getName())));

	}

	/**
	 * AFK false
	 * 
	 * @param player
	 */

	public void afkFalse(Player player) {
		// The timer counter is left untouched here; the listeners that call this reset it to 0
		// themselves just before.
		final String pName = player.getName();
		Users.setAfk(pName, false);
		CommandAfk.afk.remove(player);
		Afk.radius.remove(player);

		Bukkit.broadcastMessage(Itl.__("afkNoLonger").replace("{0}", Users.getDisplayName(player.getName())));

	}

	/**
	 * AFK toggle
	 * 
	 * @param player
	 */

	public void toggleAfk(Player player) {
		final String pName = player.getName();

		// Branches on the Users flag while the listeners test CommandAfk.afk; both branches update
		// the two together so they stay in step.
		if (Users.getIsAfk(pName)) {
			// Same steps as afkFalse.
			Users.setAfk(pName, false);
			CommandAfk.afk.remove(player);
			Afk.radius.remove(player);
			Bukkit.broadcastMessage(Itl.__("afkNoLonger").replace("{0}", Users.getDisplayName(player.getName())));

		}

		else if (!Users.getIsAfk(pName)) {
			// Same steps as afkTrue, including presetting the counter to the auto-AFK threshold.
			Users.setAfk(pName, true);
			CommandAfk.afk.add(player);

			AfkTimer.time.put(player, ((ERSCommands.ers.config.getInt("afk.autoAfkTimer")) * 20));

			Afk.radius.put(player, player.getLocation());
			Bukkit.broadcastMessage(Itl.__("afkNow").replace("{0}", Users.getDisplayName(player.getName())));

		}
	}

	/** Player left */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {

		// Only the timer entry is dropped on quit, so AfkTimer stops counting for this player; the
		// radius and CommandAfk.afk entries are left as they are.
		AfkTimer.time.remove(event.getPlayer());

	}

	/** Player moved */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerMove(PlayerMoveEvent e) {
		// Every move event, even turning the head inside the same block, resets the idle counter;
		// only leaving AFK needs a full block of travel.
		AfkTimer.time.put(e.getPlayer(), 0);

		final Location l = e.getPlayer().getLocation();

		// Distances are compared in whole blocks, and a change of one block on any axis is enough.
		// Example: recorded at (10, 64, 10) and now at (10, 64, 11) gives distanceZ 1, which meets
		// moveRadius and ends AFK; moving within block (10, 64, 10) gives all zeros and keeps it.
		final int moveRadius = 1;
		final int x = l.getBlockX();
		final int y = l.getBlockY();
		final int z = l.getBlockZ();

		Location afkLocation = null;

		int distanceX = 0;
		int distanceY = 0;
		int distanceZ = 0;

		// A player with no recorded location gets null here and the next line throws; the
		// exception is swallowed and afkLocation stays null, which makes the check below false.
		try {
			afkLocation = Afk.radius.get(e.getPlayer());
			distanceX = Math.abs(x - afkLocation.getBlockX());
			distanceY = Math.abs(y - afkLocation.getBlockY());
			distanceZ = Math.abs(z - afkLocation.getBlockZ());
		} catch (final Exception e1) {

		}

		if ((afkLocation != null) && ((distanceX >= moveRadius) || (distanceY >= moveRadius) || (distanceZ >= moveRadius))) {
			AfkTimer.time.put(e.getPlayer(), 0);

			// Also drops the player from User.paramArrayListPlayer when present.
			if (User.paramArrayListPlayer.contains(e.getPlayer()))
				User.paramArrayListPlayer.remove(e.getPlayer());

			if (CommandAfk.afk.contains(e.getPlayer()))
				afkFalse(e.getPlayer());

		}

	}

	/** Interact (right/left click) */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// The remaining listeners follow the same pattern: reset the counter, then leave AFK only
		// if the player is listed in CommandAfk.afk.
		AfkTimer.time.put(e.getPlayer(), 0);

		if (CommandAfk.afk.contains(e.getPlayer()))
			afkFalse(e.getPlayer());

	}

	/** Interact entity */
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		AfkTimer.time.put(e.getPlayer(), 0);

		if (CommandAfk.afk.contains(e.getPlayer()))
			afkFalse(e.getPlayer());

	}

	/** Change players held item */
	@EventHandler
	public void onItemHeldChange(PlayerItemHeldEvent e) {
		AfkTimer.time.put(e.getPlayer(), 0);

		if (CommandAfk.afk.contains(e.getPlayer()))
			afkFalse(e.getPlayer());

	}

	/** Players leave bed if sleeping */
	@EventHandler
	public void onPlayerBedLeave(PlayerBedLeaveEvent e) {
		AfkTimer.time.put(e.getPlayer(), 0);

		if (CommandAfk.afk.contains(e.getPlayer()))
			afkFalse(e.getPlayer());

	}

	/** Toggle shift */
	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
		AfkTimer.time.put(e.getPlayer(), 0);

		if (CommandAfk.afk.contains(e.getPlayer()))
			afkFalse(e.getPlayer());

	}

	/** Players drop item */
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		AfkTimer.time.put(e.getPlayer(), 0);

		if (CommandAfk.afk.contains(e.getPlayer()))
			afkFalse(e.getPlayer());

	}

	/** Players pickup item */
	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent e) {
		AfkTimer.time.put(e.getPlayer(), 0);

		if (CommandAfk.afk.contains(e.getPlayer()))
			afkFalse(e.getPlayer());

	}
}
