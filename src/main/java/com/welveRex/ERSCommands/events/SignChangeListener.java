/*
 * Turns & colour codes on newly written signs into colours, but only for players holding the
 * erscommands.signs.color permission; other players' text stays as typed.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IUser;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeListener implements Listener {
	public static ERSCommands ers;
	public SignChangeListener(ERSCommands instance) {
		ers = instance;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onSignChange(SignChangeEvent event) {
		Player player = event.getPlayer();
		
		if (IUser.isAuthorized(player, "erscommands.signs.color")) {
			// Indexes 0 to 3 cover the four sign lines, and each is translated and written back to
			// the event.
			for (int line = 0; line <= 3; line++) {
				String str = event.getLine(line);
				str = ChatColor.translateAlternateColorCodes('&', str);
				event.setLine(line, str);
			}
		} else {
			return;
		}
	}
}
