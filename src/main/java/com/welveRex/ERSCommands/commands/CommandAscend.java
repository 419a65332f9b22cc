/*
 * Teleports a player to the top of their current column for the ascend command. Only players
 * holding erscommands.ascend get through. Their position and world are saved by name through
 * ILocation.setLastlocation before the move, and a confirmation message is sent afterwards.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.ILocation;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAscend extends ICommand {

	public static ERSCommands ers;

	public CommandAscend(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command command, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (!user.isPermitted("erscommands.ascend")) {
			user.sendMsg(Itl.__("noPermission"));
		} else {
			// Must run before user.top(). Afterwards x, y and z would report the destination
			// rather than the spot being left.
			ILocation.setLastlocation(user.getName(), user.x(), user.y(), user.z(), user.world().getName());
			user.top();
			user.sendMsg(Itl.__("teleportationToTop"));
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("ascend")) {
			run(sender, command, args);
		}
		// Returning true unconditionally means a failed check is reported only through the
		// messages sent in run.
		return true;
	}
}
