/*
 * Lists a player's homes or sends them to a named one, and only for players holding
 * erscommands.home; console senders get an error. The home list string is fetched once per call
 * and reused by both the no-argument reply and the no-homes fallback. More than one argument does
 * nothing.
 */
package com.welveRex.ERSCommands.commands;

import static com.welveRex.ERSCommands.Itl.__;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHome extends ICommand {
	public static ERSCommands ers;

	 public CommandHome(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(__("error") + __("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (!(user.isPermitted("erscommands.home"))) {
			user.sendMsg(__("noPermission"));
			return;
		}
		String homes = Users.getHomes(user.getName()); //get a string of all homes the user has
		
		if(args.length == 0) {
			user.sendMsg(__("homesList") + homes);
			return;
		}
		
		if(args.length == 1) {
			String home = args[0];
			// A missing "homes" entry in the player's own config means no homes exist, so the list
			// is shown instead of using the name.
			if(Users.getConfig(user.getName()).getString("homes") == null) { //if the player has no homes set
				user.sendMsg(__("homesList") + homes);
				return;
			}
			
			// The home name is passed along with the player's current location, yaw, pitch and the
			// teleport delay read from the plugin config.
			user.home(home, user.getLoc(), user.yaw(), user.pitch(), ERSCommands.getInstance().getConfig().getInt("teleportation.teleportationDelay")); // teleport the player to that home
			return;
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("home")) {
			run(sender, cmd, args);
			return true;
		}
		return false;
	}

}
