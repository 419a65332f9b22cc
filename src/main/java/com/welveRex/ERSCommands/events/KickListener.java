/*
 * Replaces the message shown when a player is kicked with the chat.kickMessage template from
 * config. It fills {DISPLAYNAME} and {NAME} and turns & colour codes into § codes.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class KickListener implements Listener {
	public static ERSCommands ers;
	
	public KickListener(ERSCommands instance)
	{
		ers = instance;
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		event.setLeaveMessage(ers.config.getString("chat.kickMessage")
		.replace("{DISPLAYNAME}", Users.getDisplayName(event.getPlayer().getName()))
		.replace("{NAME}", event.getPlayer().getName())
		.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
	}
}
