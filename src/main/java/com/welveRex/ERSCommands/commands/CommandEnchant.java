package com.welveRex.ERSCommands.commands;

import static com.welveRex.ERSCommands.Itl.__;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.EnchantmentList;
import com.welveRex.ERSCommands.User;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandEnchant extends ICommand {
	/**
	 * Static, so every construction replaces the instance that all CommandEnchant objects read
	 * their config from.
	 */
	public static ERSCommands ers;
	
	 public CommandEnchant(ERSCommands instance) {
		ers = instance;
	}
	
	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(__("error") + __("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (!(user.isPermitted("erscommands.enchant"))) {
			user.sendMsg(__("noPermission"));
			return;
		}
		
		// Reached only after the permission check, so usage text is never shown to players without
		// erscommands.enchant.
		if(args.length == 0) {
			user.sendMsg(__("usageEnchant"));
			return;
		}
		//if theres only the name of the enchantment
		if(args.length == 1) {
			Enchantment ench = EnchantmentList.getEnchantment(args[0]);
			
			//if the enchantment with the name you type doesn't exist 
			if(ench == null) {
				user.sendMsg(__("error") + __("exceptionEnchantmentNotFound"));
				return;
			}
			//if the item in the hand is null or is AIR
			if(user.getInv().getItemInHand() == null || user.getInv().getItemInHand().getType() == Material.AIR) {
				user.sendMsg(__("error") + __("exceptionItemNotValid"));
				return;
			}
			ItemStack item = user.getInv().getItemInHand();
			//if the enchantment is not for that item
			if(!canEnchant(item, ench, 1)) {
				user.sendMsg(__("error") + __("enchantmentsNotForItem"));
				return;
			}
			//enchant the item with the enchantment and level 1
			user.handHeld_level1(ench);
			// {0} is the enchantment name and {1} the item type, both lowercased.
			user.sendMsg(__("enchantmentsAddedEnch").replace("{0}", ench.getName().toLowerCase()).replace("{1}", item.getType().toString().toLowerCase()));
			
			return;
		}
		//if you type the name of the enchantment and the level
		else if(args.length == 2) {
			Enchantment ench = EnchantmentList.getEnchantment(args[0]);
			
			//if the enchantment with the name you type doesn't exist 
			if(ench == null) {
				user.sendMsg(__("error") + __("exceptionEnchantmentNotFound"));
				return;
			}
			//if the item in the hand is null or is AIR
			if(user.getInv().getItemInHand() == null || user.getInv().getItemInHand().getType() == Material.AIR) {
				user.sendMsg(__("error") + __("exceptionItemNotValid"));
				return;
			}
			ItemStack item = user.getInv().getItemInHand();
			
			//trying to parse your number
			int lv;
			try {
				// Any non-integer text is rejected here; zero and negative numbers parse and go on
				// to the checks below.
				lv = Integer.parseInt(args[1]);
			} catch(Exception e) {
				user.sendMsg(__("error") + __("exceptionInvalidNumber"));
				return;
			}
			//if unsafe enchantments are enabled
			if(unsafe()) {
				user.handHeld_addEnch(ench, lv);
				user.sendMsg(__("enchantmentsAddedEnch").replace("{0}", ench.getName().toLowerCase()).replace("{1}", item.getType().toString().toLowerCase()));
				return;
			}
			//if the enchantment is not for that item
			if(isLevelAllowed(lv, ench) && !canEnchant(item, ench, lv)) {
				user.sendMsg(__("error") + __("enchantmentsNotForItem"));
				return;
			}
			//if the level you typed is not valid
			if(!isLevelAllowed(lv, ench)) {
				user.sendMsg(__("error") + __("enchantmentsLvTooHigh").replace("{0}", args[1]));
			} else {
				user.handHeld_addEnch(ench, lv);
				user.sendMsg(__("enchantmentsAddedEnch").replace("{0}", ench.getName().toLowerCase()).replace("{1}", item.getType().toString().toLowerCase()));
			}
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("enchant")) {
			run(sender, cmd, args);
			return true;
		}
		return false;
	}
	/**
	 * Any level passes when unsafe enchantments are on; otherwise only levels up to the
	 * enchantment's maximum do.
	 */
	boolean isLevelAllowed(int enchantmentLevel, Enchantment ench) { 
		if(ers.config.getBoolean("enchantments.useUnsafeEnchantments"))
			return true;
		else if(enchantmentLevel > ench.getMaxLevel()) {
			return false;
		}
		return true;
	}
	boolean unsafe() {
		return ers.config.getBoolean("enchantments.useUnsafeEnchantments");
	}

	/**
	 * Bukkit's addEnchantment throws for a level out of range or an item it does not fit, so the
	 * exception means "cannot enchant". On success the enchantment stays on the item.
	 */
	boolean canEnchant(ItemStack item, Enchantment ench, int lv) {
		try {
			item.addEnchantment(ench, lv);
			return true;
		} catch(Exception e) {
			return false;
		}
	}
}
