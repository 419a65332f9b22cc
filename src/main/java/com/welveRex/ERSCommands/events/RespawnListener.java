/*
 * Listens for player respawns with an empty handler, so respawns are left unchanged. The
 * constructor stores the plugin in a shared static field.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.ERSCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {
	public static ERSCommands ers;
	
	public RespawnListener(ERSCommands instance) {
		ers = instance;
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
	}
}
