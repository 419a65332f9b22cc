/*
 * On quit, clears the player's reply and heal state. It sets the leave message from
 * chat.leaveMessage, with the player's names and colour codes filled in.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Reply;
import com.welveRex.ERSCommands.commands.CommandHeal;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	public static ERSCommands ers;
	
	public QuitListener(ERSCommands instance)
	{
		ers = instance;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		
		// The stored reply target is passed to Reply.removePlayerTarget only when Reply.reply
		// holds an entry for the leaving player.
		if (Reply.reply.containsKey(player)) {
			Player target = Reply.getReplyTo(player);
			Reply.removePlayerTarget(player, target);
		}
		event.setQuitMessage(ers.config.getString("chat.leaveMessage")
				.replace("{DISPLAYNAME}", Users.getDisplayName(event.getPlayer().getName()))
				.replace("{NAME}", event.getPlayer().getName())
				.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
		// Removing the player from CommandHeal.heal keeps the departed Player object out of that
		// collection.
		if (CommandHeal.heal.contains(player)) {
			CommandHeal.heal.remove(player);
		}
	}
}
