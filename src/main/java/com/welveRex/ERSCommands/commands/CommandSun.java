/*
 * Lets a player with erscommands.weather clear the weather by passing the text weather sun to
 * User.prfrm, while console senders get a player-only error. onCommand forwards only the sun
 * command name, ignoring case, and always returns true.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSun extends ICommand {
	public static ERSCommands ers;

	public CommandSun(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error")
					+ Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (!user.isPermitted("erscommands.weather")) {
			user.sendMsg(Itl.__("noPermission"));
			return;
		}
		user.prfrm("weather sun");
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("sun")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
