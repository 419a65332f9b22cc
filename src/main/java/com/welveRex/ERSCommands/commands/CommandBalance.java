/*
 * Reports money balances for the balance command. A console sender must name an online player and
 * sees that player's balance with no permission check. A player with no argument sees their own
 * balance under erscommands.balance. With an argument they see another online player's balance
 * under erscommands.balance.others. Replies are Itl templates whose {n} placeholders are filled
 * with the display name, the configured balance.balanceSymbol and the amount from IEconomy or
 * User.bal.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IEconomy;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBalance extends ICommand {

	public static ERSCommands ers;

	public CommandBalance(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command command, String[] args) {
		if (!(sender instanceof Player)) {
			// The console has no balance of its own, so without a name it only gets usage text.
			if (args.length == 0) {
				sender.sendMessage(Itl.__("consoleUsageBalance"));
				return;
			}
			Player target = ers.getServer().getPlayer(args[0]);
			if (target == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
			} else {
				sender.sendMessage(Itl.__("balanceOthers")
						.replace("{0}", Users.getDisplayName(target.getName()))
						.replace("{1}", ers.config.getString("balance.balanceSymbol"))
						.replace("{2}", String.valueOf(IEconomy.getBalance(target.getName()))));
			}
		} else {
			User user = new User((Player) sender);
			if (args.length == 0) {
				if (!user.isPermitted("erscommands.balance")) {
					user.sendMsg(Itl.__("noPermission"));
					return;
				}
				// This template puts the symbol in {0} and the amount in {1}. balanceOthers shifts
				// them to {1} and {2} because {0} holds the name.
				user.sendMsg(Itl.__("balance")
						.replace("{0}", ers.config.getString("balance.balanceSymbol"))
						.replace("{1}", String.valueOf(user.bal())));
			} else if (args.length >= 1) {
				// The wrapper is built before the lookup result is checked. The null test below
				// goes through target.getPlayer().
				User target = new User(ers.getServer().getPlayer(args[0]));
				if (target.getPlayer() == null) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				} else {
					if (!user.isPermitted("erscommands.balance.others")) {
						user.sendMsg(Itl.__("balanceOthersPerm"));
						return;
					}
					user.sendMsg(Itl.__("balanceOthers").replace("{0}", Users.getDisplayName(target.getName())).replace("{1}", ers.config.getString("balance.balanceSymbol")).replace("{2}", String.valueOf(target.bal())));
				}
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("balance")) {
			run(sender, command, args);
		}
		return true;
	}
}
