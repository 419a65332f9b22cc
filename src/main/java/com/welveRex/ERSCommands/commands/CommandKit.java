/*
 * Lists the configured kits when called without arguments, or gives the player the kit named by
 * the one argument after checking that it exists and that the player may use it.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Kits;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandKit extends ICommand {
	public static ERSCommands ers;
	public CommandKit(ERSCommands instance) {
		ers = instance;
	}	
	
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			return;
		}
		User user = new User((Player)sender);
		
		if (args.length == 0) {
			// Listing is allowed with either of two permissions.
			if (!(user.isPermitted("erscommands.kit.list") || user.isPermitted("erscommands.kits"))) {
				user.sendMsg(Itl.__("noPermission"));
				return;
			} 
			
			String kits = "";
			for (String string : Kits.getConfig().getKeys(false)) {
				// Each kit name is followed by a gray comma and a switch back to gold, so the
				// built list ends with one surplus separator.
				kits = kits + string + ChatColor.GRAY + ", " + ChatColor.GOLD;
			} 
			if (kits == "" || kits.isEmpty()) {
				user.sendMsg(Itl.__("kitsNoKits"));
				return;
			} else {
				// The separator is six characters, two for each ChatColor value plus the comma and
				// the space, so this cut removes exactly the trailing one.
				kits = kits.substring(0, kits.length() - 6);
				user.sendMsg(Itl.__("kitsKitList").replace("{0}", kits));
				return;
			}
		} else if (args.length == 1) {
			// Kit names are lowercased before the lookup, so the lookup always uses the lowercase
			// form.
			String kit = args[0].toLowerCase();
			if (Kits.getString(kit) == null) {
				user.sendMsg(Itl.__("kitsUnknownKit"));
				return;
			}
			// When canUseKit refuses, this method returns without sending a message of its own.
			if (!user.canUseKit(kit)) {
				return;
			} else {
				user.giveKit(kit);
				user.sendMsg(Itl.__("kitsGivingKit").replace("{0}", kit).replace("{1}", user.custom()));
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("kit")) { run(sender, cmd, args); } return true; }
}
