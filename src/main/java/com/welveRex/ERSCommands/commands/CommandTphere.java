/*
 * Pulls a named online player to the sending player. The target's position is saved with
 * ILocation.setLastlocation before the teleport. The target is then told, using user.custom(), and
 * the sender is told, using the target's display name. Only the first argument is read.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.ILocation;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTphere extends ICommand {
	public static ERSCommands ers;

	public CommandTphere(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error")
					+ Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User(((Player) sender));
		if (args.length == 0) {
			user.sendMsg(Itl.__("usageTeleportHere"));
			return;
		} else if (args.length >= 1) {
			Player target = ers.getServer().getPlayer(args[0]);
			if (target == null) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				return;
			}
			// Saving before the teleport keeps the spot the target left rather than the sender's
			// location.
			ILocation.setLastlocation(target.getName(), target.getLocation()
					.getX(), target.getLocation().getY(), target.getLocation()
					.getZ(), target.getWorld().getName());
			target.teleport(user.getPlayer());
			target.sendMessage(Itl.__("teleportationPlayer").replace("{0}",
					user.custom()));
			user.sendMsg(Itl.__("teleportationPlayerHere").replace("{0}",
					Users.getDisplayName(target.getName())));
			return;
		}
	}

	/**
	 * Forwards to run only for the tphere command name, ignoring case, and always returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("tphere")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
