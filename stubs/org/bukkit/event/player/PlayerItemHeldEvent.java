// Stand-in for Bukkit's PlayerItemHeldEvent (the real API is not available here): only the player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit.
 */
public class PlayerItemHeldEvent extends PlayerEvent {
	public PlayerItemHeldEvent(Player player) {
		super(player);
	}
}
