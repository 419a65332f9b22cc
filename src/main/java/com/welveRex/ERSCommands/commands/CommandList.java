/*
 * Shows the player the online count against the server maximum, followed by the display names of
 * the online players the sender is able to see.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandList extends ICommand {
	public static HashMap<String, String> vanishedPlayers = new HashMap<String, String>();
	public static HashMap<String, String> afkPlayers = new HashMap<String, String>();
	public static ERSCommands ers;
	public CommandList(ERSCommands instance) {
		ers = instance;
	}	
	
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			return;
		} 
		User user = new User((Player)sender);
		if (user.isPermitted("erscommands.list") == false) { user.sendMsg(Itl.__("noPermission")); return; }
		
		StringBuilder online = new StringBuilder();
		for (Player player: Bukkit.getOnlinePlayers()) {
			// The sender is already known to be a player here, so only canSee decides whether a
			// name is listed.
			if (!(sender instanceof Player) || ((Player)sender).canSee(player)) {
				// The separator goes before every name except the first, so no trailing comma is
				// left.
				if (online.length() > 0) {
					online.append("\u00A77,\u00A76 ");
				}
				online.append(player.getDisplayName());
			}
		}
		// The count covers all online players, including any left out of the name list.
		user.sendMsg(Itl.__("listTop").replace("{0}", Bukkit.getOnlinePlayers().length + "").replace("{1}", Bukkit.getMaxPlayers() + ""));
		user.sendMsg(Itl.__("listPlayers") + online.toString());
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("list")) { run(sender, cmd, args); } return true; }
}
