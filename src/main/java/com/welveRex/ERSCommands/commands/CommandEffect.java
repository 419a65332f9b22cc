/*
 * Applies a potion effect to a named online player: args[0] is the target, args[1] an effect name
 * resolved by EffectList.getEffect, and the optional args[2] and args[3] are parsed as whole
 * numbers for time and amplifier. With two arguments giveEffect uses its one-argument form and the
 * message reports 30 and 1. With three it passes the time, and with four or more it passes time
 * and amplifier and ignores later arguments. Console senders need no permission, players need
 * erscommands.effect, and both paths repeat the same branches.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.EffectList;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CommandEffect extends ICommand {

	/**
	 * Static, so constructing another instance replaces the shared plugin reference.
	 */
	public static ERSCommands ers;
	
	public CommandEffect(ERSCommands instance) {
		ers = instance;
	}
	
	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if(sender instanceof Player == false) {
			// Fewer than two arguments cannot name both a target and an effect.
			if (args.length <= 1) {
				sender.sendMessage(Itl.__("consoleUsageEffect"));
				return;
			}
			final User u = new User(ers.getServer().getPlayer(args[0]));
			if(u.getPlayer() == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
				return;
			}
			// The three length checks are separate ifs but exclusive, so at most one of them runs.
			if (args.length == 2) {
				final PotionEffectType ef = EffectList.getEffect(args[1]);
				// A null return means the name matched no known effect.
				if(ef == null) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionUnknownEffect"));
					return;
				}
				u.giveEffect(ef);
				sender.sendMessage(Itl.__("effectGivenEffect").replace("{0}", ef.getName().toLowerCase().replace("_", " "))
						.replace("{1}", u.custom()).replace("{2}", "30").replace("{3}", "1"));
			}
			if(args.length == 3) {
				final PotionEffectType ef = EffectList.getEffect(args[1]);
				if(ef == null) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionUnknownEffect"));
					return;
				}
				// The confirmation is sent only after parseInt succeeds, so a non-numeric time
				// yields just the invalid-number message.
				int time = 1;
				try {
					time = Integer.parseInt(args[2]);
					sender.sendMessage(Itl.__("effectGivenEffect").replace("{0}", ef.getName().toLowerCase().replace("_", " "))
							.replace("{1}", u.custom()).replace("{2}", ""+time).replace("{3}", "1"));
					u.giveEffect(ef, time);
				} catch(Exception ee) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
				}
			}
			if(args.length > 3) {
				final PotionEffectType ef = EffectList.getEffect(args[1]);
				if(ef == null) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionUnknownEffect"));
					return;
				}
				int time = 1;
				int amplifier = 1;
				// Both numbers are parsed before giveEffect, so a bad amplifier leaves the target
				// unchanged.
				try {
					time = Integer.parseInt(args[2]);
					amplifier = Integer.parseInt(args[3]);
					u.giveEffect(ef, time, amplifier);
					sender.sendMessage(Itl.__("effectGivenEffect").replace("{0}", ef.getName().toLowerCase().replace("_", " "))
							.replace("{1}", u.getName()).replace("{2}", ""+time).replace("{3}", ""+amplifier));
				} catch(Exception ee) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
				}
			}
			return;
		}
		final User u = new User((Player) sender);
		// The permission is checked before the argument count, so a player without it gets
		// noPermission even for a bare command.
		if (!u.isPermitted("erscommands.effect")) {
			u.sendMsg(Itl.__("noPermission"));
			return;
		}
		if (args.length <= 1) {
			sender.sendMessage(Itl.__("usageEffect"));
			return;
		}
		// The sender can name themselves here, since any online player name is accepted.
		final User target = new User(ers.getServer().getPlayer(args[0]));
		if(target.getPlayer() == null) {
			sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerNotFound"));
			return;
		}
		if (args.length == 2) {
			final PotionEffectType ef = EffectList.getEffect(args[1]);
			if(ef == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionUnknownEffect"));
				return;
			}
			target.giveEffect(ef);
			sender.sendMessage(Itl.__("effectGivenEffect").replace("{0}", ef.getName().toLowerCase().replace("_", " "))
					.replace("{1}", target.custom()).replace("{2}", "30").replace("{3}", "1"));
		}
		if(args.length == 3) {
			final PotionEffectType ef = EffectList.getEffect(args[1]);
			if(ef == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionUnknownEffect"));
				return;
			}
			int time = 1;
			try {
				time = Integer.parseInt(args[2]);
				sender.sendMessage(Itl.__("effectGivenEffect").replace("{0}", ef.getName().toLowerCase().replace("_", " "))
						.replace("{1}", target.custom()).replace("{2}", ""+time).replace("{3}", "1"));
				target.giveEffect(ef, time);
			} catch(Exception e) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
			}
		}
		if(args.length > 3) {
			final PotionEffectType ef = EffectList.getEffect(args[1]);
			if(ef == null) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionUnknownEffect"));
				return;
			}
			int time = 1;
			int amplifier = 1;
			try {
				time = Integer.parseInt(args[2]);
				amplifier = Integer.parseInt(args[3]);
				target.giveEffect(ef, time, amplifier);
				sender.sendMessage(Itl.__("effectGivenEffect").replace("{0}", ef.getName().toLowerCase().replace("_", " "))
						.replace("{1}", target.getName()).replace("{2}", ""+time).replace("{3}", ""+amplifier));
			} catch(Exception e) {
				sender.sendMessage(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
			}
		}
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("effect")) run(sender, cmd, args);
		
		// Always true, so Bukkit does not show usage text.
		return true;
	}

}
