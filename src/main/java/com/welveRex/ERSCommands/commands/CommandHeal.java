package com.welveRex.ERSCommands.commands;

import static com.welveRex.ERSCommands.Itl.__;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IEconomy;
import com.welveRex.ERSCommands.User;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHeal extends ICommand {
	public static ERSCommands ers;
	/**
	 * Players still on the heal cooldown. The list is static, so it is shared by every CommandHeal
	 * instance.
	 */
	public static ArrayList<Player> heal = new ArrayList<Player>();
	
	 public CommandHeal(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		// Console senders get no reply at all.
		if(!(sender instanceof Player)) {
			return;
		}
		User user = new User((Player) sender);
		if(!(user.isPermitted("erscommands.heal"))) {
			user.sendMsg(__("noPermission"));
			return;
		}
		if(args.length == 0) {
			// Paid heals skip the cooldown entirely; the price alone limits use.
			if(ers.config.getBoolean("heal.healCost.useCost")) { // check if heal costs money on this server
				double price = ers.config.getDouble("heal.healCost.cost"); // get the price for the heal
				if(IEconomy.canAfford(user.getName(), price)) {
					IEconomy.subBalance(user.getName(), price);
					user.heal();
					user.sendMsg(__("healHealedPay").replace("{0}", ers.config.getString("balance.balanceSymbol")).replace("{1}", Double.toString(price)));
				} else if(!IEconomy.canAfford(user.getName(), price)) {
					//send message that the user doesn't have enough balance
					user.sendMsg(__("error") + __("exceptionBalanceTooLow"));
				}
				return;
			} else { //heal is free
				// erscommands.heal.instant lets a player heal with no cooldown.
				if(!(user.isPermitted("erscommands.heal.instant"))) { //players without this permission have a cooldown
					if(heal.contains(user.getPlayer())) { // checks if the player is still on cooldown
						user.sendMsg(__("healNextHeal"));
						return;
					}
					user.heal(); // heals the player
					heal.add(user.getPlayer()); //adds the player to the list of players not being able to use the command until the cooldown ends
					//after heal.healTimer seconds removes the player from the list so he can use it again
					Bukkit.getScheduler().scheduleSyncDelayedTask(ers, new Runnable() {
					     @Override
					     public void run() {
					          heal.remove(user.getPlayer());
					     }
					}, ers.config.getInt("heal.healTimer")*20L);
					return;
				}
				user.heal(); //heals the player
				return;
			}
		}
		if(args.length == 1) {
			// getPlayer returns null for an unknown name, so the wrapped player is checked below
			// rather than here.
			User target = new User(ers.getServer().getPlayer(args[0]));
			// erscommands.heal was already required above, so this denies anyone who lacks
			// erscommands.heal.others.
			if(!(user.isPermitted("erscommands.heal.others")) && user.isPermitted("erscommands.heal")) {
				user.sendMsg(__("noPermission"));
				return;
			}
			if(target.getPlayer() == null) { 
				user.sendMsg(__("error") + __("exceptionPlayerNotFound"));
				return;
			}
			target.heal();
			target.sendMsg(__("healHealed"));
			user.sendMsg(__("healHealedPlayer").replace("{0}", target.custom()));
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("heal")) {
			run(sender, cmd, args);
			return true;
		}
		return false;
	}
}
