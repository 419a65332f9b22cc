/*
 * Handles the economy subcommands reset, add, remove and set against a named online player, with
 * separate console and player paths that repeat the same logic. Console senders skip permission
 * checks, while players need an erscommands.economy node for each subcommand. Amounts go through
 * IEconomy.parseAmount and are capped by balance.maxBalance from the plugin config. After remove
 * or set, the stored balance string is read back through Users.getConfig so that a negative result
 * can be rolled back to the saved old balance. Messages are localized Itl templates whose {n}
 * placeholders are filled with replace.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IEconomy;
import com.welveRex.ERSCommands.IUser;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEconomy extends ICommand {

	/**
	 * Static reference, replaced by each constructor call and read for the server, player lookups
	 * and config values.
	 */
	public static ERSCommands ers;
	
	public CommandEconomy(ERSCommands instance) {
		ers = instance;
	}
	
	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if(sender instanceof Player == false) {
			// With zero or one argument no subcommand can be complete, since reset needs a name
			// and the others need a name and an amount.
			if (args.length <= 1) {
				sender.sendMessage(Itl.__("consoleUsageEconomy"));
				return;
			}
			else if (args.length == 2) {
				if (!args[0].equalsIgnoreCase("reset")) {
					sender.sendMessage(Itl.__("consoleUsageEconomy"));
					return;
				}
				final Player p = ers.getServer().getPlayer(args[1]);
				if(p == null) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
					return;
				}
				IEconomy.resetBalance(p.getName());
				sender.sendMessage(Itl.__("economySuccessReset").replace("{0}", Users.getDisplayName(p.getName())));
				p.sendMessage(Itl.__("economyBalanceReset"));
			}
			else if (args.length == 3) {
				// An amount containing '-' fails this test, so negative input never reaches
				// parseAmount and falls through to the usage message at the end of this chain.
				if (args[0].equalsIgnoreCase("add") && !args[2].contains("-")) {
					final Player p = ers.getServer().getPlayer(args[1]);
					if(p == null) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
						return;
					}
					double amount = 0.0;
					try {
						amount = IEconomy.parseAmount(args[2]);
					} catch(Exception e) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
						return;
					}
					// Checks the balance the add would produce: with maxBalance 1000 and a balance
					// of 900, adding 150 gives 1050 and is refused before anything changes.
					if (ers.config.getDouble("balance.maxBalance") < amount+IEconomy.getBalance(p.getName())) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerExceedsBalLimit"));
						return;
					}
					IEconomy.addBalance(p.getName(), amount);
					// Placeholder {0} is the currency symbol, {1} the amount and {2} the target's
					// display name.
					sender.sendMessage(Itl.__("economySuccessAdd").replace("{0}", ers.config.getString("balance.balanceSymbol"))
							.replace("{1}", amount+"").replace("{2}", Users.getDisplayName(p.getName())));
					// Here {2} is the new balance, read after addBalance.
					p.sendMessage(Itl.__("economyBalanceAdded").replace("{0}", ers.config.getString("balance.balanceSymbol"))
							.replace("{1}", ""+amount).replace("{2}", ""+IEconomy.getBalance(p.getName())));
				}
				else if (args[0].equalsIgnoreCase("remove") && !args[2].contains("-")) {
					final Player p = ers.getServer().getPlayer(args[1]);
					if(p == null) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
						return;
					}
					double amount = 0.0;
					try {
						amount = IEconomy.parseAmount(args[2]);
					} catch(Exception e) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
						return;
					}
					// The balance is saved before subtracting because the result is only validated
					// afterwards from the stored value: with a balance of 10 and an amount of 15
					// the stored balance turns negative, the check below sees its minus sign and
					// the saved 10 is written back.
					double oldBalance = IEconomy.getBalance(p.getName());
					IEconomy.subBalance(p.getName(), amount);
					// restore the old balance if it went negative
					if(Users.getConfig(p.getName()).getString("balance").contains("-")){
						IEconomy.setBalance(p.getName(), oldBalance);
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerGoesBelowMinBalLimit"));
						return;
					}
					sender.sendMessage(Itl.__("economySuccessSub").replace("{0}", ers.config.getString("balance.balanceSymbol"))
							.replace("{1}", amount+"").replace("{2}", Users.getDisplayName(p.getName())));
					p.sendMessage(Itl.__("economyBalanceSub").replace("{0}", ers.config.getString("balance.balanceSymbol"))
							.replace("{1}", amount+"").replace("{2}", ""+IEconomy.getBalance(p.getName())));
				}
				else if (args[0].equalsIgnoreCase("set") && !args[2].contains("-")) {
					final Player p = ers.getServer().getPlayer(args[1]);
					if(p == null) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
						return;
					}
					double amount = 0.0;
					try {
						amount = IEconomy.parseAmount(args[2]);
					} catch(Exception e) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
						return;
					}
					// Unlike add, set compares only the new amount with maxBalance, since it
					// replaces the balance instead of adding to it.
					if (amount > ers.config.getDouble("balance.maxBalance")) {
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerExceedsBalLimit"));
						return;
					}
					double oldBalance = IEconomy.getBalance(p.getName());
					IEconomy.setBalance(p.getName(), amount);
					// Same read-back of the stored balance as in remove, restoring the saved value
					// if it holds a minus sign.
					if(Users.getConfig(p.getName()).getString("balance").contains("-")){
						IEconomy.setBalance(p.getName(), oldBalance);
						sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerGoesBelowMinBalLimit"));
						return;
					}
					// This template uses a different order: {0} is the display name, {1} the
					// symbol and {2} the amount.
					sender.sendMessage(Itl.__("economySuccessSet").replace("{1}", ers.config.getString("balance.balanceSymbol"))
							.replace("{2}", amount+"").replace("{0}", Users.getDisplayName(p.getName())));
					p.sendMessage(Itl.__("economyBalanceSet").replace("{0}", ers.config.getString("balance.balanceSymbol"))
							.replace("{1}", amount+""));
				}
				else {
					// Reached for an unknown subcommand or for an amount containing '-'.
					sender.sendMessage(Itl.__("consoleUsageEconomy"));
				}
			}
			// Argument counts above three match no branch and end here without any message.
			return;
		}
		// From here the sender is a player, and each subcommand checks its own erscommands.economy
		// permission node.
		final Player p = (Player) sender;
		if (args.length <= 1) {
			sender.sendMessage(Itl.__("usageEconomy"));
			return;
		}
		else if (args.length == 2) {
			if (!args[0].equalsIgnoreCase("reset")) {
				p.sendMessage(Itl.__("usageEconomy"));
				return;
			}
			// For reset the permission is checked before the target lookup, while add, remove and
			// set look up the target first, so an unauthorized player naming an offline target
			// sees the not-found error there.
			if (!IUser.isAuthorized(p, "erscommands.economy.reset")) {
				p.sendMessage(Itl.__("noPermission"));
				return;
			}
			final Player target = ers.getServer().getPlayer(args[1]);
			if(target == null) {
				p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				return;
			}
			IEconomy.resetBalance(target.getName());
			p.sendMessage(Itl.__("economySuccessReset").replace("{0}", Users.getDisplayName(target.getName())));
			target.sendMessage(Itl.__("economyBalanceReset"));
		}
		else if (args.length == 3) {
			if (args[0].equalsIgnoreCase("add") && !args[2].contains("-")) {
				final Player target = ers.getServer().getPlayer(args[1]);
				if(target == null) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
					return;
				}
				if (!IUser.isAuthorized(p, "erscommands.economy.add")) {
					p.sendMessage(Itl.__("noPermission"));
					return;
				}
				double amount = 0.0;
				try {
					amount = IEconomy.parseAmount(args[2]);
				} catch(Exception e) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
					return;
				}
				// Same cap as on the console path: the sum of amount and current balance must not
				// exceed maxBalance.
				if (amount+IEconomy.getBalance(target.getName()) > ers.config.getDouble("balance.maxBalance")) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerExceedsBalLimit"));
					return;
				}
				IEconomy.addBalance(target.getName(), amount);
				p.sendMessage(Itl.__("economySuccessAdd").replace("{0}", ers.config.getString("balance.balanceSymbol"))
						.replace("{1}", amount+"").replace("{2}", Users.getDisplayName(target.getName())));
				target.sendMessage(Itl.__("economyBalanceAdded").replace("{0}", ers.config.getString("balance.balanceSymbol"))
						.replace("{1}", amount+"").replace("{2}", ""+IEconomy.getBalance(target.getName())));
			}
			else if (args[0].equalsIgnoreCase("remove") && !args[2].contains("-")) {
				final Player target = ers.getServer().getPlayer(args[1]);
				if(target == null) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
					return;
				}
				if (!IUser.isAuthorized(p, "erscommands.economy.remove")) {
					p.sendMessage(Itl.__("noPermission"));
					return;
				}
				double amount = 0.0;
				try {
					amount = IEconomy.parseAmount(args[2]);
				} catch(Exception e) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
					return;
				}
				// Saved before subtracting so the negative-balance check below can roll back.
				double oldBalance = IEconomy.getBalance(target.getName());
				IEconomy.subBalance(target.getName(), amount);
				if(Users.getConfig(target.getName()).getString("balance").contains("-")){
					IEconomy.setBalance(target.getName(), oldBalance);
					p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerGoesBelowMinBalLimit"));
					return;
				}
				p.sendMessage(Itl.__("economySuccessSub").replace("{0}", ers.config.getString("balance.balanceSymbol"))
						.replace("{1}", amount+"").replace("{2}", Users.getDisplayName(target.getName())));
				target.sendMessage(Itl.__("economyBalanceSub").replace("{0}", ers.config.getString("balance.balanceSymbol"))
						.replace("{1}", amount+"").replace("{2}", ""+IEconomy.getBalance(target.getName())));
			}
			else if (args[0].equalsIgnoreCase("set") && !args[2].contains("-")) {
				final Player target = ers.getServer().getPlayer(args[1]);
				if(target == null) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
					return;
				}
				if (!IUser.isAuthorized(p, "erscommands.economy.set")) {
					p.sendMessage(Itl.__("noPermission"));
					return;
				}
				double amount = 0.0;
				try {
					amount = IEconomy.parseAmount(args[2]);
				} catch(Exception e) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
					return;
				}
				if (amount > ers.config.getDouble("balance.maxBalance")) {
					p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerExceedsBalLimit"));
					return;
				}
				double oldBalance = IEconomy.getBalance(target.getName());
				IEconomy.setBalance(target.getName(), amount);
				if(Users.getConfig(target.getName()).getString("balance").contains("-")){
					IEconomy.setBalance(target.getName(), oldBalance);
					p.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerExceedsBalLimit"));
					return;
				}
				p.sendMessage(Itl.__("economySuccessSet").replace("{1}", ers.config.getString("balance.balanceSymbol"))
						.replace("{2}", amount+"").replace("{0}", Users.getDisplayName(target.getName())));
				target.sendMessage(Itl.__("economyBalanceSet").replace("{0}", ers.config.getString("balance.balanceSymbol"))
						.replace("{1}", amount+""));
			}
			else {
				// Reached for an unknown subcommand or for an amount containing '-'.
				p.sendMessage(Itl.__("usageEconomy"));
			}
		}
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("economy")) run(sender, cmd, args);
		
		// Always true, so Bukkit does not print the command's usage on its own.
		return true;
	}

}
