// Stand-in for Bukkit's PlayerInteractEntityEvent (the real API is not available here): only the player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit.
 */
public class PlayerInteractEntityEvent extends PlayerEvent {
	public PlayerInteractEntityEvent(Player player) {
		super(player);
	}
}
