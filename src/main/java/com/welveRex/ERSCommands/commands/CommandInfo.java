/*
 * Shows status details to a permitted player about the player named in the first argument. An
 * online match gets every line, including address, experience and location. Otherwise the offline
 * record is used and gives only online, banned and op status, and names that never joined are
 * reported as not found. Console senders get no reply.
 */
package com.welveRex.ERSCommands.commands;

import static com.welveRex.ERSCommands.Itl.__;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandInfo extends ICommand {
	public static ERSCommands ers;
	/**
	 * Resolved once per instance when it is created, so color always returns these stored texts.
	 */
	String falseColor = __("booleanFalseColor");
	String trueColor = __("booleanTrueColor");
	 public CommandInfo(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if(!(sender instanceof Player)) {
			return;
		}
		User user = new User((Player) sender);
		if(!(user.isPermitted("erscommands.info"))) {
			user.sendMsg(__("noPermission"));
			return;
		}
		if(args.length == 0) {
			user.sendMsg(__("usageInfo"));
			return;
		}
		// Always true after the empty check above; only the first argument is read.
		if(args.length > 0) { 
			Player player = ers.getServer().getPlayer(args[0]); //gets the player with the given name
			if(!(player == null)) {
				user.sendMsg(__("infoHeader").replace("{0}", Users.getDisplayName(player.getName())));
				user.sendMsg(__("infoOnline").replace("{0}", color(player.isOnline())));
				user.sendMsg(__("infoBanned").replace("{0}", color(player.isBanned())));
				user.sendMsg(__("infoOp").replace("{0}", color(player.isOp())));
				// The socket address text starts with a slash, which is stripped, leaving host and
				// port.
				user.sendMsg(__("infoIpadress").replace("{0}", player.getAddress().toString().replace("/", "")));
				// Shows total experience and then the experience still needed for the next level,
				// e.g. 350 and 12 give "350 (12L)".
				user.sendMsg(__("infoExp").replace("{0}", player.getTotalExperience() + " (" + player.getExpToLevel() + "L)"));
				user.sendMsg(__("infoLocation").replace("{0}", player.getWorld().getName()).replace("{1}", player.getLocation().getX() + "").replace("{2}", player.getLocation().getY() + "").replace("{3}", player.getLocation().getZ() + ""));
			} else { //look if its offline
				OfflinePlayer offlinePlayer = ers.getServer().getOfflinePlayer(args[0]);
				// hasPlayedBefore filters out names that have never joined this server.
				if(offlinePlayer == null || !offlinePlayer.hasPlayedBefore()) { //no player with that name was found
					user.sendMsg(__("error") + __("exceptionPlayerNotFound"));
					return;
				}
				user.sendMsg(__("infoHeader").replace("{0}", Users.getDisplayName(offlinePlayer.getName())));
				user.sendMsg(__("infoOnline").replace("{0}", color(offlinePlayer.isOnline())));
				user.sendMsg(__("infoBanned").replace("{0}", color(offlinePlayer.isBanned())));
				user.sendMsg(__("infoOp").replace("{0}", color(offlinePlayer.isOp())));
			}
			return;
		}
	}
	/**
	 * Maps true to the stored true text and false to the false text for the status lines.
	 */
	public String color(Boolean bool) {
		if(bool)
			return trueColor;
		return falseColor;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("info")) {
			run(sender, cmd, args);
			return true;
		}
		return false;
	}
}
