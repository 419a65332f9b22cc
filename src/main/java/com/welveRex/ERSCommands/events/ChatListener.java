/*
 * Stops chat from muted players and otherwise sets the speaker's display name from his user file
 * before the message goes out.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	public static ERSCommands ers;

	public ChatListener(ERSCommands instance)
	{
		ers = instance;
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event)
	{
		Player player = event.getPlayer();
		// Cancelling suppresses the message, and the display name is then left as it was.
		if (Users.getIsMuted(player.getName())) {
			event.setCancelled(true);
			return;
		}
		player.setDisplayName(Users.getDisplayName(player.getName()));
	}
}
