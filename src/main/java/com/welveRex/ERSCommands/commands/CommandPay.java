/*
 * Moves money from the sending player to a named online player through IEconomy, after permission,
 * argument and number checks. It first writes both trial balances and reads them back. It restores
 * the earlier values when the target would pass the configured balance.maxBalance or the sender's
 * balance would go negative. Only after both checks pass does it call user.pay with the parsed
 * amount.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IEconomy;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPay extends ICommand {

	public static ERSCommands ers;

	public CommandPay(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error")
					+ Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (user.isPermitted("erscommands.pay")) {
			// At least two arguments are needed, the player name and then the amount; anything
			// after the second is ignored.
			if (args.length <= 1) {
				user.sendMsg(Itl.__("usagePay"));
				return;
			}
			if (args.length > 1) {
				// Any minus sign in the amount text is refused before parsing, so a typed negative
				// amount never reaches the balance math.
				if (args[1].contains("-")) {
					user.sendMsg(Itl.__("error")
							+ Itl.__("exceptionCantPayNegative"));
					return;
				}
				double paying;
				// Any exception from parseAmount is reported as an invalid number, and no balance
				// has been touched yet.
				try {
					paying = IEconomy.parseAmount(args[1]);
				} catch (Exception exception) {
					user.sendMsg(Itl.__("error")
							+ Itl.__("exceptionInvalidNumber"));
					return;
				}
				User target = new User(ers.getServer().getPlayer(args[0]));
				if (target.getPlayer() == null) {
					user.sendMsg(Itl.__("error")
							+ Itl.__("exceptionPlayerNotFound"));
					return;
				}
				// Example: the target holds 90, maxBalance is 100 and the payment is 20, so 110 is
				// written and read back over the limit, and 90 is restored.
				double targetBefore = target.getMoney();
				double targetD = targetBefore + paying;
				IEconomy.setBalance(target.getName(), targetD);
				double targetNow = target.getMoney();
				if (targetNow > ERSCommands.getInstance().getConfig().getDouble("balance.maxBalance")) {
					IEconomy.setBalance(target.getName(), targetBefore);
					user.sendMsg(Itl.__("error")
							+ Itl.__("exceptionPlayerExceedsBalLimit"));
					return;
				}
				double userBefore = user.getMoney();
				double userD = userBefore - paying;
				IEconomy.setBalance(user.getName(), userD);
				double userNow = user.getMoney();
				String userNowString = Double.toString(userNow);
				// The sign is tested on the text of the read-back balance. If the sender's balance
				// reads back as -5.0 after paying 20 from 15, both the sender's and the target's
				// balances are put back to their earlier values.
				if (userNowString.contains("-")) {
					IEconomy.setBalance(user.getName(), userBefore);
					IEconomy.setBalance(target.getName(), targetBefore);
					user.sendMsg(Itl.__("error")
							+ Itl.__("exceptionPlayerGoesBelowMinBalLimit"));
					return;
				}
				user.pay(target, paying);
			}
		} else
			user.sendMsg(Itl.__("noPermission"));
	}

	/**
	 * Forwards to run only for the pay command name, ignoring case, and always returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("pay")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
