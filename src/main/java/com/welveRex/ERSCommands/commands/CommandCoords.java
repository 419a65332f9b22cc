/*
 * Shows coordinates for the coords command, for players holding erscommands.coords only. With no
 * argument, IMessages.coords reports the sender's own position. With one argument, an online
 * player is looked up and passed to coordsOthers, provided the sender also holds
 * erscommands.coords.others. Two or more arguments produce no reply.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IMessages;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCoords extends ICommand {

	public static ERSCommands ers;

	public CommandCoords(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command command, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (!user.isPermitted("erscommands.coords")) {
			user.sendMsg(Itl.__("noPermission"));
			return;
		}
		if (args.length == 0) {
			// The IMessages instance is bound to the sender, so output goes to the sender in both
			// branches.
			IMessages msg = new IMessages(user);
			msg.coords();
		} else if (args.length == 1) {
			// The target wrapper is created before the others-permission check, so the lookup runs
			// even for players who are then refused.
			User target = new User(ers.getServer().getPlayer(args[0]));
			if (!user.isPermitted("erscommands.coords.others")) {
				user.sendMsg(Itl.__("coordsOthersPerm"));
				return;
			}
			IMessages msg = new IMessages(user);
			msg.coordsOthers(target);
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("coords")) {
			run(sender, command, args);
		}
		return true;
	}
}
