/*
 * Sets a display nickname through Users, either for the calling player or for another named online
 * player, and tells both sides. Players need erscommands.nick or erscommands.nickname, and their
 * nicknames are limited by general.nicknameLength. & colour codes are converted for the messages,
 * while the player paths store the raw text.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNickname extends ICommand {
	public static ERSCommands ers;
	public CommandNickname(ERSCommands instance) {
		ers = instance;
	}	
	
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			// The console form takes the nickname first and the player name second, the reverse of
			// the player form, and more than two arguments do nothing.
			if (args.length <= 1) {
				sender.sendMessage(Itl.__("consoleUsageNickname"));
				return;
			} else {
				if (args.length == 2) {
					Player target = ers.getServer().getPlayer(args[1]);
					if (target == null) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
						return;
					}
					// The confirmation is built before setDisplayname, so it shows the target's
					// previous display name.
					sender.sendMessage(Itl.__("nicknameSetPlayer").replace("{0}", Users.getDisplayName(target.getName())).replace("{1}", args[0].replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2")));
					// Names set from the console get &r appended and skip the length limit.
					Users.setDisplayname(target.getName(), args[0] + "&r");
					target.sendMessage(Itl.__("nicknameSet").replace("{0}", args[0].replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2")));
				}
				return;
			}
		} else {
		User user = new User((Player)sender);
			if ((user.isPermitted("erscommands.nick") == false) && (user.isPermitted("erscommands.nickname") == false)) {	
				user.sendMsg(Itl.__("noPermission"));
				return;
			}
			if (args.length == 0) {
				user.sendMsg(Itl.__("usageNickname"));
				return;
			} else if (args.length == 1) {
				String nickname = args[0];
				String coloredNickname = args[0].replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2");
				// The limit counts raw characters including colour codes, so &cBob is five
				// characters.
				if (args[0].length() > ERSCommands.getInstance().getConfig().getInt("general.nicknameLength")) {
					user.sendMsg(Itl.__("nicknameTooLong").replace("{0}", "" + ERSCommands.getInstance().getConfig().getInt("general.nicknameLength")));
					return;
				}
				Users.setDisplayname(user.getName(), nickname);
				user.sendMsg(Itl.__("nicknameSet").replace("{0}", coloredNickname));
			} else if (args.length > 1) {
				// User wraps whatever getPlayer returns, so a missing player is caught by
				// getPlayer() being null.
				User target = new User(ers.getServer().getPlayer(args[0]));
				if (target.getPlayer() == null) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
					return;
				}
				String nickname = args[1];
				String coloredNickname = args[1].replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2");
				if (args[1].length() > ERSCommands.getInstance().getConfig().getInt("general.nicknameLength")) {
					user.sendMsg(Itl.__("nicknameTooLong").replace("{0}", "" + ERSCommands.getInstance().getConfig().getInt("general.nicknameLength")));
					return;
				} else {
					// Extra arguments after the nickname are ignored.
					user.sendMsg(Itl.__("nicknameSetPlayer").replace("{0}", Users.getDisplayName(target.getName())).replace("{1}", coloredNickname));
					Users.setDisplayname(target.getName(), nickname);
					target.sendMsg(Itl.__("nicknameSet").replace("{0}", coloredNickname));
				}
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) { 
		if (cmd.getName().equalsIgnoreCase("nickname")) { run(sender, cmd, args); } return true; }
}
