/*
 * Empties inventories for the clear command. A console sender must name an online target. A player
 * with no argument clears their own inventory under erscommands.clear, and with an argument clears
 * an online target's under erscommands.clear.others. When someone else is cleared, both the sender
 * and the target get a message.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IUser;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClear extends ICommand {

	public static ERSCommands ers;

	public CommandClear(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command command, String[] args) {
		if (!(sender instanceof Player)) {
			// The console has no inventory to clear, so it must supply a target name.
			if (args.length == 0) {
				sender.sendMessage(Itl.__("consoleUsageClear"));
				return;
			}
			Player target = ers.getServer().getPlayer(args[0]);
			if (target == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
			} else {
				target.getInventory().clear();
				sender.sendMessage(Itl.__("inventoryClearingPlayer").replace("{0}", Users.getDisplayName(target.getName())));
				target.sendMessage(Itl.__("inventoryCleared"));
			}
		} else {
			Player player = (Player) sender;
			if (args.length == 0) {
				if (!IUser.isAuthorized(player, "erscommands.clear")) {
					player.sendMessage(Itl.__("noPermission"));
					return;
				}
				player.getInventory().clear();
				player.sendMessage(Itl.__("inventoryCleared"));
			} else {
				// The others-permission is tested before the lookup. A player without it gets the
				// permission message even for a name that is not online.
				if (!IUser.isAuthorized(player, "erscommands.clear.others")) {
					player.sendMessage(Itl.__("inventoryClearPerm"));
					return;
				}
				// Only the first argument is used, and it must match an online player or nothing
				// is cleared.
				Player target = ers.getServer().getPlayer(args[0]);
				if (target == null) {
					player.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				} else {
					target.getInventory().clear();
					player.sendMessage(Itl.__("inventoryClearingPlayer").replace("{0}", Users.getDisplayName(target.getName())));
					target.sendMessage(Itl.__("inventoryCleared"));
				}
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("clear")) {
			run(sender, command, args);
		}
		return true;
	}
}
