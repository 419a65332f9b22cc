/*
 * Repairs the item in the sending player's hand through User.repair. It first checks that the
 * sender is a player, holds erscommands.repair and is not holding air.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandRepair extends ICommand {
	public static ERSCommands ers;

	public CommandRepair(ERSCommands instance) {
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
		if (!user.isPermitted("erscommands.repair")) {
			user.sendMsg(Itl.__("noPermission"));
			return;
		}
		// A held type of Material.AIR is refused with the invalid-item text instead of being
		// passed to repair.
		if (user.getHandHeld().getType() == Material.AIR) {
			user.sendMsg(Itl.__("error") + Itl.__("exceptionItemNotValid"));
			return;
		} else {
			user.repair();
			return;
		}
	}

	/**
	 * Forwards to run only for the repair command name, ignoring case, and always returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("repair")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
