/*
 * Handles the afk command for players. onCommand forwards to run only when the command name is
 * afk, and run turns away console senders and players without erscommands.afk before handing the
 * player to the static User.afk.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAfk extends ICommand {

	public static ERSCommands ers;
	public static ArrayList<Player> afk = new ArrayList();

	public CommandAfk(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command command, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (!user.isPermitted("erscommands.afk")) {
			user.sendMsg(Itl.__("noPermission"));
			return;
		}
		// Everything afk-specific happens inside User.afk. This method only guards who may reach
		// it.
		User.afk((Player) sender);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("afk")) {
			run(sender, command, args);
		}
		// Returns true even when the name does not match, so the server never prints the command's
		// usage text after this handler.
		return true;
	}
}
