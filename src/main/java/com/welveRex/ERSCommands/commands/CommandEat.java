/*
 * Feeds a player on command: a console sender must name a target in args[0], while a player feeds
 * themselves with no arguments or names a target when they hold one of the others permissions.
 * Both paths look up the target through the server, call feed, and send a localized message to the
 * fed player and, when they differ, to the sender.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEat extends ICommand {

	/**
	 * Static, so each new instance overwrites the plugin reference shared by all instances.
	 */
	public static ERSCommands ers;
	
	public CommandEat(ERSCommands instance) {
		ers = instance;
	}
	
	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if(sender instanceof Player == false) {
			if (args.length == 0) {
				sender.sendMessage(Itl.__("consoleUsageEat"));
				return;
			}
			final User u = new User(ers.getServer().getPlayer(args[0]));
			if(u.getPlayer() == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				return;
			}
			u.feed();
			u.sendMsg(Itl.__("eatFeeded"));
			sender.sendMessage(Itl.__("eatFeededPlayer").replace("{0}", Users.getDisplayName(u.getName())));
			return;
		}
		final User u = new User((Player) sender);
		if (args.length == 0) {
			// Either the eat or the feed permission node is enough, and the others check below
			// works the same way.
			if (!u.isPermitted("erscommands.eat") && !u.isPermitted("erscommands.feed")) {
				u.sendMsg(Itl.__("noPermission"));
				return;
			}
			u.feed();
			u.sendMsg(Itl.__("eatFeeded"));
			return;
		}
		else if (args.length >= 1) {
			if(!u.isPermitted("erscommands.eat.others") && !u.isPermitted("erscommands.feed.others")) {
				u.sendMsg(Itl.__("noPermission"));
				return;
			}
			final User target = new User(ers.getServer().getPlayer(args[0]));
			if(target.getPlayer() == null) {
				u.sendMsg(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				return;
			}
			target.feed();
			target.sendMsg(Itl.__("eatFeeded"));
			u.sendMsg(Itl.__("eatFeededPlayer").replace("{0}", Users.getDisplayName(target.getName())));
		}
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("eat")) run(sender, cmd, args);
		
		// Always true, so Bukkit never falls back to printing the usage text.
		return true;
	}

}
