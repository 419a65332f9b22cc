/*
 * Teleports players to other players, saving the moved player's position with
 * ILocation.setLastlocation just before each move. Console senders must give two names and move
 * the first player onto the second. Players need erscommands.tp and can either move themselves to
 * one named player or move the first named player onto the second.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.ILocation;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTp extends ICommand {

	public static ERSCommands ers;

	public CommandTp(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			// From the console a single name is refused because there is no sender to move; more
			// than two arguments return with no reply.
			if (args.length == 0) {
				sender.sendMessage(Itl.__("consoleUsageTeleport"));
				return;
			} else if (args.length == 1) {
				sender.sendMessage(Itl.__("error")
						+ Itl.__("exceptionOnlyPlayersCanTeleport"));
				return;
			} else if (args.length == 2) {
				Player target = ers.getServer().getPlayer(args[0]);
				Player target2 = ers.getServer().getPlayer(args[1]);
				// Each name is checked separately, but both failures send the same
				// player-not-found text.
				if (target == null) {
					sender.sendMessage(Itl.__("error")
							+ Itl.__("exceptionPlayerNotFound"));
					return;
				}
				if (target2 == null) {
					sender.sendMessage(Itl.__("error")
							+ Itl.__("exceptionPlayerNotFound"));
					return;
				}
				// The position is recorded before teleport is called, so it holds where the target
				// stood, as x, y, z and the world name.
				ILocation.setLastlocation(target.getName(), target
						.getLocation().getX(), target.getLocation().getY(),
						target.getLocation().getZ(), target.getWorld()
								.getName());
				target.sendMessage(Itl.__("teleportationPlayer").replace("{0}",
						Users.getDisplayName(target2.getName())));
				// The console is told both display names: the player who moved and the player they
				// moved to.
				sender.sendMessage(Itl.__("teleportationPlayerSender").replace("{0}", Users.getDisplayName(target.getName())).replace("{1}", Users.getDisplayName(target2.getName())));
				target.teleport(target2);
				return;
			}
			return;
		}
		final Player player = (Player) sender;
		if (!player.hasPermission("erscommands.tp")) {
			player.sendMessage(Itl.__("noPermission"));
			return;
		}
		if (args.length == 0) {
			player.sendMessage(Itl.__("usageTeleport"));
			return;
		}
		// With one name the player moves themselves, so their own position is the one saved.
		if (args.length == 1) {
			Player target = ers.getServer().getPlayer(args[0]);
			if (target == null) {
				player.sendMessage(Itl.__("error")
						+ Itl.__("exceptionPlayerNotFound"));
				return;
			}
			ILocation.setLastlocation(player.getName(), player.getLocation()
					.getX(), player.getLocation().getY(), player.getLocation()
					.getZ(), player.getWorld().getName());
			player.sendMessage(Itl.__("teleportationPlayer").replace("{0}",
					Users.getDisplayName(target.getName())));
			player.teleport(target);
			return;
		} else if (args.length == 2) {
			final Player target = ers.getServer().getPlayer(args[0]);
			final Player target2 = ers.getServer().getPlayer(args[1]);
			if (target == null || target2 == null) {
				sender.sendMessage(Itl.__("error")
						+ Itl.__("exceptionPlayerNotFound"));
				return;
			}
			ILocation.setLastlocation(target.getName(), target.getLocation()
					.getX(), target.getLocation().getY(), target.getLocation()
					.getZ(), target.getWorld().getName());
			target.sendMessage(Itl.__("teleportationPlayer").replace("{0}",
					Users.getDisplayName(target2.getName())));
			target.teleport(target2);
		}
	}

	/**
	 * Forwards to run only for the tp command name, ignoring case, and always returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("tp")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
