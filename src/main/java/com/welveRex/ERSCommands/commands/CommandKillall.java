/*
 * Checks that the sender is a player and holds the erscommands.killall permission, then returns
 * without doing anything further in either case.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandKillall extends ICommand {
	public static ERSCommands ers;
	public CommandKillall(ERSCommands instance) {
		ers = instance;
	}
	
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			return;
		} else {
			User user = new User((Player)sender);
			if (user.isPermitted("erscommands.killall") == false) { return; }
		}
	}
	
	/**
	 * Returns false without calling run, so Bukkit treats the command as not handled.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) { return false; }
}
