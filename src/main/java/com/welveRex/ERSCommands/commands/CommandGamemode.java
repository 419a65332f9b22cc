/*
 * Handles the gamemode command for console and players by mapping a word, single letter or digit
 * to a GameMode, then reporting the change to both the target and the sender. Console callers must
 * name a target as the second argument and may also pass any GameMode constant name. Players use
 * one argument to change their own mode and two to change another online player's mode, each
 * behind its own permission. run holds all the logic, and onCommand only forwards to it when the
 * command name matches.
 */
package com.welveRex.ERSCommands.commands;

import static com.welveRex.ERSCommands.Itl.__;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGamemode extends ICommand {
	/**
	 * Plugin instance shared by every CommandGamemode object; each constructor overwrites it, and
	 * run uses it to look up online players by name.
	 */
	public static ERSCommands ers;
	 public CommandGamemode(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		// The console has no game mode of its own, so it always needs a target: no arguments shows
		// the console usage, one argument is rejected, and any arguments past the second are
		// ignored.
		if(!(sender instanceof Player)) {
			if(args.length == 0) {
				sender.sendMessage(__("consoleUsageGamemode"));
				return;
			}
			if(args.length == 1) {
				sender.sendMessage(__("error") + __("exceptionPlayerOnlyCommand"));
				return;
			}
			// getPlayer returns null when no online player matches the name, which ends the
			// command here.
			Player target = ers.getServer().getPlayer(args[1]);
			if(target == null) {
				sender.sendMessage(__("error") + __("exceptionPlayerNotFound"));
				return;
			}
			// Exact lowercase words are converted directly, e.g. "adventure" becomes ADVENTURE and
			// the messages use the keys "gamemodeadventure" and "gamemodeadventureOthers".
			if(args[0].equals("creative") || args[0].equals("survival") || args[0].equals("adventure")) {
				target.setGameMode(GameMode.valueOf(args[0].toUpperCase()));
				target.sendMessage(__("gamemode" + target.getGameMode().toString().toLowerCase()));
				sender.sendMessage(__("gamemode" + target.getGameMode().toString().toLowerCase() + "Others").replace("{0}", Users.getDisplayName(target.getName())));
			} else {
				// Digits and single letters, matched in any case, map 0 or s to SURVIVAL, 1 or c
				// to CREATIVE and 2 or a to ADVENTURE, each with fixed camel-case message keys.
				if(args[0].equalsIgnoreCase("0")) {
					target.setGameMode(GameMode.SURVIVAL);
					target.sendMessage(__("gamemodeSurvival"));
					sender.sendMessage(__("gamemodeSurvivalOthers").replace("{0}", Users.getDisplayName(target.getName())));
				} else if(args[0].equalsIgnoreCase("1")) {
					target.setGameMode(GameMode.CREATIVE);
					target.sendMessage(__("gamemodeCreative"));
					sender.sendMessage(__("gamemodeCreativeOthers").replace("{0}", Users.getDisplayName(target.getName())));
				} else if(args[0].equalsIgnoreCase("2")) {
					target.setGameMode(GameMode.ADVENTURE);
					target.sendMessage(__("gamemodeAdventure"));
					sender.sendMessage(__("gamemodeAdventureOthers").replace("{0}", Users.getDisplayName(target.getName())));
				} else if(args[0].equalsIgnoreCase("s")) {
					target.setGameMode(GameMode.SURVIVAL);
					target.sendMessage(__("gamemodeSurvival"));
					sender.sendMessage(__("gamemodeSurvivalOthers").replace("{0}", Users.getDisplayName(target.getName())));
				} else if(args[0].equalsIgnoreCase("c")) {
					target.setGameMode(GameMode.CREATIVE);
					target.sendMessage(__("gamemodeCreative"));
					sender.sendMessage(__("gamemodeCreativeOthers").replace("{0}", Users.getDisplayName(target.getName())));
				} else if(args[0].equalsIgnoreCase("a")) {
					target.setGameMode(GameMode.ADVENTURE);
					target.sendMessage(__("gamemodeAdventure"));
					sender.sendMessage(__("gamemodeAdventureOthers").replace("{0}", Users.getDisplayName(target.getName())));
				} else {
					// Anything else is tried as a GameMode constant name in any case, e.g.
					// "Creative" becomes CREATIVE; valueOf throws IllegalArgumentException for
					// unknown names, which is reported and leaves the target unchanged.
					try {
						target.setGameMode(GameMode.valueOf(args[0].toUpperCase()));
					} catch (IllegalArgumentException ex) {
						sender.sendMessage(__("error") + __("gamemodeUnknown"));
						return;
					}
					target.sendMessage(__("gamemode" + target.getGameMode().toString().toLowerCase()));
					sender.sendMessage(__("gamemode" + target.getGameMode().toString().toLowerCase() + "Others").replace("{0}", Users.getDisplayName(target.getName())));
				}
			}
			return;
		}
		// From here the sender is a player; the usage check runs before any permission check, so
		// even players without permission see the usage on an empty call.
		User user = new User((Player) sender);
		if(args.length == 0) {
			user.sendMsg(__("usageGamemode"));
			return;
		}
		if(args.length == 1) {
			if(!(user.isPermitted("erscommands.gamemode"))) {
				user.sendMsg(__("noPermission"));
				return;
			}
			// Letters and words match in any case, but digits must match exactly.
			if(args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative") || args[0].equals("1")) {
				user.gm(GameMode.CREATIVE);
				user.sendMsg(__("gamemodeCreative"));
			} else if(args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival") || args[0].equals("0")) { 
				user.gm(GameMode.SURVIVAL);
				user.sendMsg(__("gamemodeSurvival"));
			} else if(args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure") || args[0].equals("2")) { 
				user.gm(GameMode.ADVENTURE);
				user.sendMsg(__("gamemodeAdventure"));
			} else {
				user.sendMsg(__("error") + __("gamemodeUnknown"));
			}
			
			return;
		}
		// Changing another player's mode needs the separate others permission, checked before the
		// target lookup; with three or more arguments no branch runs and nothing is sent.
		if(args.length == 2) {
			if(!(user.isPermitted("erscommands.gamemode.others"))) {
				user.sendMsg(__("noPermission"));
				return;
			}
			Player target = ers.getServer().getPlayer(args[1]);
			if(target == null) {
				user.sendMsg(__("error") + __("exceptionPlayerNotFound"));
				return;
			}
			
			if(args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative") || args[0].equals("1")) {
				target.setGameMode(GameMode.CREATIVE);
				user.sendMsg(__("gamemodeCreativeOthers").replace("{0}", Users.getDisplayName(target.getName())));
				target.sendMessage(__("gamemodeCreative"));
			} else if(args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival") || args[0].equals("0")) { 
				target.setGameMode(GameMode.SURVIVAL);
				user.sendMsg(__("gamemodeSurvivalOthers").replace("{0}", Users.getDisplayName(target.getName())));
				target.sendMessage(__("gamemodeSurvival"));
			} else if(args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure") || args[0].equals("2")) { 
				target.setGameMode(GameMode.ADVENTURE);
				user.sendMsg(__("gamemodeAdventureOthers").replace("{0}", Users.getDisplayName(target.getName())));
				target.sendMessage(__("gamemodeAdventure"));	
			} else {
				user.sendMsg(__("error") + __("gamemodeUnknown"));
			}
		}
	}
	/**
	 * Returning true tells Bukkit the command was handled, so it does not print the plugin.yml
	 * usage; any other command name returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("gamemode")) {
			run(sender, cmd, args);
			return true;
		}
		return false;
	}
}
