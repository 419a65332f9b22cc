/*
 * Sends a private message from a player or the console to the online player named by the first
 * argument, with every remaining argument forming the text. Both sides get a formatted line, and
 * for player senders Reply records each as the other's reply partner. Colour codes written with &
 * are translated for the console and for players holding erscommands.message.format.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IUser;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.Reply;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * CommandMessage Class
 * This will control the mechanics behind /message
 */
public class CommandMessage extends ICommand {
	public static ERSCommands ers;
	public CommandMessage(ERSCommands instance) {
		ers = instance;
	}	
	
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			// At least a target and one word are needed.
			if (args.length <= 1) {
				sender.sendMessage(Itl.__("consoleUsageMessage"));
				return;
			} else {
				Player target = ers.getServer().getPlayer(args[0]);
				if (target == null) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
					return;
				}
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < args.length; i++) {
					stringBuilder.append(args[i] + " ");
				}
				// All arguments are joined with trailing spaces and the length of the target name
				// is cut off, so Steve hi there becomes " hi there " with the leading and trailing
				// spaces kept.
				String msg = stringBuilder.toString().substring(args[0].length());
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				
				sender.sendMessage(Itl.__("messageToFormat").replace("{0}", Users.getDisplayName(target.getName())).replace("{1}", msg));
				// The console is named through the localized console string rather than a display
				// name.
				target.sendMessage(Itl.__("messageFromFormat").replace("{0}", Itl.__("console")).replace("{1}", msg));
			}
			return;
		}
		
		Player player = (Player)sender;
		if (IUser.isAuthorized(player, "erscommands.message") == false) {
			player.sendMessage(Itl.__("noPermission"));
			return;
		}
		if (args.length <= 1) {
			player.sendMessage(Itl.__("usageMessage"));
			return;
		} else {
			Player target = ers.getServer().getPlayer(args[0]);
			if (target == null) {
				player.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				return;
			}
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < args.length; i++) {
				stringBuilder.append(args[i] + " ");
			}
			String msg = stringBuilder.toString().substring(args[0].length());
			// Without the format permission the & codes are left as typed; both paths then send
			// the same two messages.
			if (IUser.isAuthorized(player, "erscommands.message.format") == true) {
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				player.sendMessage(Itl.__("messageToFormat").replace("{0}", Users.getDisplayName(target.getName())).replace("{1}", msg));
				target.sendMessage(Itl.__("messageFromFormat").replace("{0}", Users.getDisplayName(player.getName())).replace("{1}", msg));
				
				// Replies are recorded in both directions so either player can answer the other.
				Reply.addReply(player, target);
				Reply.addReply(target, player);
				return;
			}
			player.sendMessage(Itl.__("messageToFormat").replace("{0}", Users.getDisplayName(target.getName())).replace("{1}", msg));
			target.sendMessage(Itl.__("messageFromFormat").replace("{0}", Users.getDisplayName(player.getName())).replace("{1}", msg));
			
			Reply.addReply(player, target);
			Reply.addReply(target, player);
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) { 
		if (cmd.getName().equalsIgnoreCase("message")) { run(sender, cmd, args); } return true; }
}
