/*
 * Kicks every online player except the sender with a reason and tells the sender which reason was
 * used.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IUser;
import com.welveRex.ERSCommands.Itl;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandKickall extends ICommand {
	public static ERSCommands ers;
	public CommandKickall(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command cmd, String[] args) {
		// Only a player sender is checked for erscommands.kickall; the console and other senders
		// go straight through.
		if (sender instanceof Player && !IUser.isAuthorized((Player) sender, "erscommands.kickall")) {
			sender.sendMessage(Itl.__("noPermission"));
			return;
		}
		String reason = Itl.__("defaultKickReason");
		if (args.length > 0) {
			// All arguments joined by spaces form the reason, with & colour codes turned into §
			// codes, so "&cbad manners" becomes "§cbad manners".
			reason = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
		}
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player != sender) {
				player.kickPlayer(reason);
			}
		}
		sender.sendMessage(Itl.__("kickedAll").replace("{0}", reason));
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Returns true for any command name, so Bukkit never prints the usage text.
		if (cmd.getName().equalsIgnoreCase("kickall")) { run(sender, cmd, args); } return true; }
}
