/*
 * Listens for player commands before they execute, but the handler is empty, so events pass
 * unchanged. The constructor stores the plugin in a static field.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.ERSCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandProcessListener implements Listener {
	public static ERSCommands ers;
	public CommandProcessListener(ERSCommands instance) {
		ers = instance;
	}
	
	@EventHandler
	public void onPlayerCommandProcess(PlayerCommandPreprocessEvent event) {
	}
}
