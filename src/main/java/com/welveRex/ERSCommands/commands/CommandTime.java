/*
 * Changes world time for a player and picks the action by argument count. One word sets day (0) or
 * night (13000) in the player's own world, two arguments set or add a number there, and three do
 * the same in the world named by the third. Each of these branches checks erscommands.time first,
 * then the day, night, set or add sub-permission, each with its own refusal text. Console senders
 * and calls with more than three arguments return with no reply.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IUser;
import com.welveRex.ERSCommands.Itl;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTime extends ICommand {

	public static ERSCommands ers;

	public CommandTime(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			return;
		}
		final Player player = (Player) sender;
		// No arguments shows the usage text. In every branch, a first word other than the handled
		// ones ends the method with no message.
		if (args.length == 0) {
			player.sendMessage(Itl.__("usageTime"));
			return;
		} else if (args.length == 1) {
			if (!(IUser.isAuthorized(player, "erscommands.time"))) {
				player.sendMessage(Itl.__("noPermission"));
				return;
			}
			// Subcommand words are matched ignoring case, so DAY and day behave the same.
			if (args[0].equalsIgnoreCase("day")) {
				if (!(IUser.isAuthorized(player, "erscommands.time.day"))) {
					player.sendMessage(Itl.__("timeDayPerm"));
					return;
				} else {
					player.getWorld().setTime(0L);
					player.sendMessage(Itl.__("timeDay").replace("{0}",
							player.getWorld().getName()));
					return;
				}
			} else if (args[0].equalsIgnoreCase("night")) {
				if (!(IUser.isAuthorized(player, "erscommands.time.night"))) {
					player.sendMessage(Itl.__("timeNightPerm"));
					return;
				} else {
					player.getWorld().setTime(13000L);
					player.sendMessage(Itl.__("timeNight").replace("{0}",
							player.getWorld().getName()));
					return;
				}
			} else
				return;
		} else if (args.length == 2) {
			if (!(IUser.isAuthorized(player, "erscommands.time"))) {
				player.sendMessage(Itl.__("noPermission"));
				return;
			}
			if (args[0].equalsIgnoreCase("set")) {
				if (!(IUser.isAuthorized(player, "erscommands.time.set"))) {
					player.sendMessage(Itl.__("timeSetPerm"));
					return;
				} else {
					long time;
					try {
						// Any parse failure, such as a decimal or plain text, is reported as an
						// invalid number and leaves the time unchanged.
						time = Long.parseLong(args[1]);
					} catch (Exception error) {
						player.sendMessage(Itl.__("error")
								+ Itl.__("exceptionInvalidNumber"));
						return;
					}
					player.getWorld().setTime(time);
					player.sendMessage(Itl.__("timeSet")
							.replace("{0}", "" + time)
							.replace("{1}", player.getWorld().getName()));
					return;
				}
			} else if (args[0].equalsIgnoreCase("add")) {
				if (!(IUser.isAuthorized(player, "erscommands.time.add"))) {
					player.sendMessage(Itl.__("timeAddPerm"));
					return;
				} else {
					// Example: with a world time of 1000, add 500 writes 1500 and reports 500, the
					// world name and 1500; {0} repeats the argument exactly as it was typed.
					long worldTime = player.getWorld().getTime();
					long time;
					try {
						time = Long.parseLong(args[1]);
					} catch (Exception error) {
						player.sendMessage(Itl.__("error")
								+ Itl.__("exceptionInvalidNumber"));
						return;
					}
					long addedTime = time + worldTime;
					player.getWorld().setTime(addedTime);
					player.sendMessage(Itl.__("timeAdd")
							.replace("{0}", args[1])
							.replace("{1}", player.getWorld().getName())
							.replace("{2}", addedTime + ""));
					return;
				}
			}
		} else if (args.length == 3) {
			if (!(IUser.isAuthorized(player, "erscommands.time"))) {
				player.sendMessage(Itl.__("noPermission"));
				return;
			}
			if (args[0].equalsIgnoreCase("set")) {
				if (!(IUser.isAuthorized(player, "erscommands.time.set"))) {
					player.sendMessage(Itl.__("timeSetPerm"));
					return;
				} else {
					// Here the number is parsed before the world is checked, so a bad number is
					// reported even when the world name is also wrong.
					long time;
					try {
						time = Long.parseLong(args[1]);
					} catch (Exception error) {
						player.sendMessage(Itl.__("error")
								+ Itl.__("exceptionInvalidNumber"));
						return;
					}
					if (ers.getServer().getWorld(args[2]) == null) {
						player.sendMessage(Itl.__("error")
								+ Itl.__("exceptionWorldNotFound"));
						return;
					}
					ers.getServer().getWorld(args[2]).setTime(time);
					player.sendMessage(Itl
							.__("timeSet")
							.replace("{0}", "" + time)
							.replace("{1}",
									ers.getServer().getWorld(args[2])
											.getName()));
					return;
				}
			} else if (args[0].equalsIgnoreCase("add")) {
				if (!(IUser.isAuthorized(player, "erscommands.time.add"))) {
					player.sendMessage(Itl.__("timeAddPerm"));
					return;
				} else {
					// In the add branch the world is checked first, because its current time must
					// be read before the sum can be formed.
					if (ers.getServer().getWorld(args[2]) == null) {
						player.sendMessage(Itl.__("error")
								+ Itl.__("exceptionWorldNotFound"));
						return;
					}
					long worldTime = ers.getServer().getWorld(args[2]).getTime();
					long time;
					try {
						time = Long.parseLong(args[1]);
					} catch (Exception error) {
						player.sendMessage(Itl.__("error")
								+ Itl.__("exceptionInvalidNumber"));
						return;
					}
					// The amount is added to the named world's current time, and {0} shows the
					// parsed number rather than the typed text.
					long addedTime = time + worldTime;
					ers.getServer().getWorld(args[2]).setTime(addedTime);
					player.sendMessage(Itl
							.__("timeAdd")
							.replace("{0}", time + "")
							.replace("{1}",
									ers.getServer().getWorld(args[2])
											.getName())
							.replace("{2}", addedTime + ""));
					return;
				}
			}
		} else
			return;
	}

	/**
	 * Forwards to run only for the time command name, ignoring case, and always returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("time")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
