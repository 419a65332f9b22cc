/*
 * Sets a world's time to zero for the day command and announces it to the whole server. A console
 * sender must name a world. A player with no argument changes their own world under
 * erscommands.time.day, and with an argument changes the named world under
 * erscommands.time.day.world. Each success sends a confirmation to the sender and then a
 * broadcast, so the sender receives both messages.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IUser;
import com.welveRex.ERSCommands.Itl;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDay extends ICommand {

	public static ERSCommands ers;

	public CommandDay(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command command, String[] args) {
		if (!(sender instanceof Player)) {
			if (args.length == 0) {
				// The console has no world of its own, so it must name one.
				sender.sendMessage(Itl.__("timeDaySpecifyWorld"));
				return;
			}
			World world = ers.getServer().getWorld(args[0]);
			if (world == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionWorldNotFound"));
			} else {
				// Only this world's clock is changed. Other loaded worlds keep their time.
				world.setTime(0L);
				sender.sendMessage(Itl.__("timeDay").replace("{0}", world.getName()));
				Bukkit.broadcastMessage(Itl.__("broadcastDay").replace("{0}", world.getName()));
			}
		} else {
			Player player = (Player) sender;
			if (args.length == 0) {
				if (!IUser.isAuthorized(player, "erscommands.time.day")) {
					player.sendMessage(Itl.__("noPermission"));
					return;
				}
				player.getWorld().setTime(0L);
				player.sendMessage(Itl.__("timeDay").replace("{0}", player.getWorld().getName()));
				Bukkit.broadcastMessage(Itl.__("broadcastDay").replace("{0}", player.getWorld().getName()));
			} else {
				// Always true at this point, because the zero-argument case is handled above.
				// Arguments after the world name are ignored.
				if (args.length >= 1) {
					if (!IUser.isAuthorized(player, "erscommands.time.day.world")) {
						player.sendMessage(Itl.__("timeDayWorldPerm"));
						return;
					}
					// Looked up by the name as typed. An unknown name yields null, and the time
					// stays as it was.
					World world = ers.getServer().getWorld(args[0]);
					if (world == null) {
						player.sendMessage(Itl.__("error") + Itl.__("exceptionWorldNotFound"));
					} else {
						world.setTime(0L);
						player.sendMessage(Itl.__("timeDay").replace("{0}", world.getName()));
						Bukkit.broadcastMessage(Itl.__("broadcastDay").replace("{0}", world.getName()));
					}
				}
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("day")) {
			run(sender, command, args);
		}
		// Returning true unconditionally keeps the server from printing usage text whatever run
		// decided.
		return true;
	}
}
