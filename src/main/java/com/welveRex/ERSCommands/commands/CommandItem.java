/*
 * Gives the calling player a stack of an item named in the first argument, with the stack size
 * either read from the items.defaultStackSize config value or taken from a second argument capped
 * by that same value. The name is resolved in order: a name:number pair with a numeric data value,
 * a set of prefix and suffix patterns handed to ItemList for wool, logs, saplings, slabs, dyes and
 * stone bricks, a direct material match, and finally a search that inserts one underscore into the
 * name. The one-argument and two-argument branches repeat the same resolution code, so a change to
 * one must be copied into the other.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.ItemList;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandItem extends ICommand {
	public static ERSCommands ers;
	public CommandItem(ERSCommands instance) {
		ers = instance;
	}	
	
	/**
	 * Only players can use this; the console gets an error. Calls with more than two arguments
	 * match none of the branches and end without a message.
	 */
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerOnlyCommand"));
			return;
		} 
		User user = new User((Player)sender);
		if (user.isPermitted("erscommands.item") == false) { user.sendMsg(Itl.__("noPermission")); return; }
		
		ItemStack i = null;
		Integer amount;
		Integer max;
		if (args.length == 0) {
			user.sendMsg(Itl.__("usageItem"));
			return;
		} else if (args.length == 1) {
			// With no amount given, the configured default stack size is used as it is, with no
			// range check.
			amount = ERSCommands.getInstance().getConfig().getInt("items.defaultStackSize");
			
			String item = args[0];
			Material m = Material.matchMaterial(item);
			String[] data = item.split(":");
			// This check runs before the named patterns, so any input whose part after a single
			// colon is all digits, such as wool:14, is handled here; the later branches only see
			// other forms like wool:red or redwool.
			if (data.length == 2 && data[1].matches("\\d+")) {
				String metadatas = data[1];
				m = Material.matchMaterial(data[0]);
				if (m == null) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionItemNotValid"));
					return;
				}
				byte bd;
				try {
					// Byte.parseByte rejects values above 127, so a data value like 200 passes the
					// digit check but is reported as an invalid item.
					bd = Byte.parseByte(metadatas);
				} catch (Exception ex) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionItemNotValid"));
					return;
				}
				i = new ItemStack(m, 1, (short)0, bd);
			} else if ((item.endsWith("wool") == true) || (item.startsWith("wool:") == true) || (item.startsWith("35:") == true)) {
				// Each pattern branch builds a stack of a fixed material and lets ItemList turn
				// the whole input text into its data value.
				i = new ItemStack(Material.WOOL, 1, (short)0, (byte)ItemList.wool(item));
			} else if (item.startsWith("wood:") == true || item.startsWith("17:") == true || item.endsWith("log") == true || item.endsWith("wood") == true) {
				i = new ItemStack(Material.LOG, 1, (short)0, (byte)ItemList.log(item));
			} else if (item.startsWith("sapling:") || item.startsWith("6:") || item.endsWith("sapling")) {
				i = new ItemStack(Material.SAPLING, 1, (short)0, (byte)ItemList.sapling(item));
			} else if (item.startsWith("slab:") || item.startsWith("44:") || item.endsWith("slab")) {
				i = new ItemStack(Material.STEP, 1, (short)0, (byte)ItemList.slab(item));
			} else if (item.startsWith("doubleslab:") || item.startsWith("43:") || item.endsWith("doubleslab")) {
				i = new ItemStack(Material.DOUBLE_STEP, 1, (short)0, (byte)ItemList.doubleSlab(item));
			} else if (item.startsWith("dye:") || item.startsWith("351:") || item.endsWith("dye")) {
				i = new ItemStack(Material.INK_SACK, 1, (short)0, (byte)ItemList.dye(item));
			} else if (item.startsWith("98:") || item.endsWith("brick")) {
				i = new ItemStack(Material.SMOOTH_BRICK, 1, (short)0, (byte)ItemList.stoneBrick(item));
			} else {
				if (m == null) {
					// Try an underscore at each position until the name matches a material
					String mat = item;
					// The loop inserts an underscore at positions 0, 1, 2 and so on into the
					// unchanged input and uppercases the result; for example, diamondsword becomes
					// DIAMOND_SWORD when the underscore lands at position 7, which then matches.
					// Once the position passes the end of the text, insert throws and the player
					// is told the item is not valid.
					Integer x = 0;
					do {
						String temp = item;
						try {
							temp = new StringBuffer(mat).insert(x++, "_").toString().toUpperCase();
						} catch (Exception ex) {
							user.sendMsg(Itl.__("error") + Itl.__("exceptionItemNotValid"));
							return;
						}
						if (Material.matchMaterial(temp) != null) {
							i = new ItemStack(Material.matchMaterial(temp));
							mat = temp;
							break;
						}
					} while (Material.matchMaterial(mat) == null);
				} else {
					i = new ItemStack(m);
				}
			}
			// The stack is built with size 1 and resized here, so every branch shares the same
			// amount handling.
			i.setAmount(amount);
			user.getInv().addItem(i);
			// The item name shown is the material name in lower case with underscores as spaces,
			// so DIAMOND_SWORD appears as diamond sword.
			user.sendMsg(Itl.__("itemAddedNewItem").replace("{0}", amount + "").replace("{1}", i.getType().name().toLowerCase().replace("_", " ")));
			return;
		} else if (args.length == 2) {
			max = ERSCommands.getInstance().getConfig().getInt("items.defaultStackSize");
			try {
				amount = Integer.parseInt(args[1]);
			} catch (Exception ex) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
				return;
			}
			// The default stack size is the upper limit here, so accepted amounts run from 1 up to
			// it; with a limit of 64, 65 is rejected as too high and 0 as invalid.
			if (amount > max) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionItemStackAmountTooHigh"));
				return;
			} else if (amount < 1) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
				return;
			}
			String item = args[0];
			Material m = Material.matchMaterial(item);
			String[] data = item.split(":");
			if (data.length == 2 && data[1].matches("\\d+")) {
				String metadatas = data[1];
				m = Material.matchMaterial(data[0]);
				if (m == null) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionItemNotValid"));
					return;
				}
				byte bd;
				try {
					bd = Byte.parseByte(metadatas);
				} catch (Exception ex) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionItemNotValid"));
					return;
				}
				i = new ItemStack(m, 1, (short)0, bd);
			} else if ((item.endsWith("wool") == true) || (item.startsWith("wool:") == true) || (item.startsWith("35:") == true)) {
				i = new ItemStack(Material.WOOL, 1, (short)0, (byte)ItemList.wool(item));
			} else if (item.startsWith("wood:") == true || item.startsWith("17:") == true || item.endsWith("log") == true || item.endsWith("wood") == true) {
				i = new ItemStack(Material.LOG, 1, (short)0, (byte)ItemList.log(item));
			} else if (item.startsWith("sapling:") || item.startsWith("6:") || item.endsWith("sapling")) {
				i = new ItemStack(Material.SAPLING, 1, (short)0, (byte)ItemList.sapling(item));
			} else if (item.startsWith("slab:") || item.startsWith("44:") || item.endsWith("slab")) {
				i = new ItemStack(Material.STEP, 1, (short)0, (byte)ItemList.slab(item));
			} else if (item.startsWith("doubleslab:") || item.startsWith("43:") || item.endsWith("doubleslab")) {
				i = new ItemStack(Material.DOUBLE_STEP, 1, (short)0, (byte)ItemList.doubleSlab(item));
			} else if (item.startsWith("dye:") || item.startsWith("351:") || item.endsWith("dye")) {
				i = new ItemStack(Material.INK_SACK, 1, (short)0, (byte)ItemList.dye(item));
			} else if (item.startsWith("98:") || item.endsWith("brick")) {
				i = new ItemStack(Material.SMOOTH_BRICK, 1, (short)0, (byte)ItemList.stoneBrick(item));
			} else {
				if (m == null) {
					// Try an underscore at each position until the name matches a material
					String mat = item;
					Integer x = 0;
					do {
						String temp = item;
						try {
							temp = new StringBuffer(mat).insert(x++, "_").toString().toUpperCase();
						} catch (Exception ex) {
							user.sendMsg(Itl.__("error") + Itl.__("exceptionItemNotValid"));
							return;
						}
						if (Material.matchMaterial(temp) != null) {
							i = new ItemStack(Material.matchMaterial(temp));
							mat = temp;
							break;
						}
					} while (Material.matchMaterial(mat) == null);
				} else {
					i = new ItemStack(m);
				}
			}
			i.setAmount(amount);
			user.getInv().addItem(i);
			user.sendMsg(Itl.__("itemAddedNewItem").replace("{0}", amount + "").replace("{1}", i.getType().name().toLowerCase().replace("_", " ")));
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) { 
		// Dispatches only for the command named item, ignoring case, and returns true either way,
		// so Bukkit never prints the usage text.
		if (cmd.getName().equalsIgnoreCase("item")) { run(sender, cmd, args); }
		return true; 
	} 
}
