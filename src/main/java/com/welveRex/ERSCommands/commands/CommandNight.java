/*
 * Handles the night command by setting a world's time to 13000 and announcing the change both to
 * the sender and to the whole server. Console senders must name a world. Players need
 * erscommands.time.night and can either leave out the world, which targets their own through
 * User.setTime, or name one.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNight extends ICommand {
	/**
	 * Static, so every instance shares it and each construction replaces it with the latest plugin
	 * instance; run uses it to look up worlds by name.
	 */
	public static ERSCommands ers;

	public CommandNight(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			// The console has no world of its own, so with no arguments it only gets the usage
			// text; any arguments after the first are ignored.
			if (args.length == 0) {
				sender.sendMessage(Itl.__("consoleUsageNight"));
				return;
			} else if (args.length > 0) {
				World world = ers.getServer().getWorld(args[0]);
				// getWorld returns null for an unknown name, which is reported before any time is
				// changed.
				if (world == null) {
					sender.sendMessage(Itl.__("error")
							+ Itl.__("exceptionWorldNotFound"));
					return;
				}
				world.setTime(13000L);
				sender.sendMessage(Itl.__("timeNight").replace("{0}",
						world.getName()));
				Bukkit.broadcastMessage(Itl.__("broadcastNight").replace(
						"{0}", world.getName()));
				return;
			}
			return;
		}
		User user = new User(((Player) sender));
		if (!user.isPermitted("erscommands.time.night")) {
			user.sendMsg(Itl.__("noPermission"));
			return;
		}
		// With no argument the player's current world is used through the one-argument setTime,
		// and that world's name fills {0} in both messages.
		if (args.length == 0) {
			user.setTime(13000L);
			sender.sendMessage(Itl.__("timeNight").replace("{0}",
					user.world().getName()));
			Bukkit.broadcastMessage(Itl.__("broadcastNight").replace("{0}",
					user.world().getName()));
			return;
		} else if (args.length > 0) {
			World world = ers.getServer().getWorld(args[0]);
			if (world == null) {
				user.sendMsg(Itl.__("error")
						+ Itl.__("exceptionWorldNotFound"));
				return;
			}
			user.setTime(13000L, world);
			sender.sendMessage(Itl.__("timeNight").replace("{0}",
					world.getName()));
			Bukkit.broadcastMessage(Itl.__("broadcastNight").replace("{0}",
					world.getName()));
		}
	}

	/**
	 * Runs the command only when its name is night, ignoring case, and returns true in every case.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("night")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
