// Stand-in for Bukkit's PlayerBedLeaveEvent (the real API is not available here): only the player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedLeaveEvent extends PlayerEvent {
	public PlayerBedLeaveEvent(Player player) {
		super(player);
	}
}
