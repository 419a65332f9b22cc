/*
 * Sends a private message from a player to whoever Reply.getReplyTo returns for them. Both players
 * must already be keys in Reply.reply. After delivery, Reply.addReply is called in both
 * directions, pairing sender and target with each other.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.IUser;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.Reply;
import com.welveRex.ERSCommands.utils.Users;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandReply extends ICommand {
	public static ERSCommands ers;

	public CommandReply(ERSCommands instance) {
		ers = instance;
	}

	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error")
					+ Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		final Player player = (Player) sender;
		if (!IUser.isAuthorized(player, "erscommands.reply")) {
			player.sendMessage(Itl.__("noPermission"));
			return;
		}
		if (args.length == 0) {
			player.sendMessage(Itl.__("usageReply"));
			return;
		}
		// Joins all the arguments with a space after each, so the arguments hi and there become
		// the text "hi there " with a trailing space.
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			stringBuilder.append(args[i] + " ");
		}
		String msg = stringBuilder.toString();
		Player target = Reply.getReplyTo(player);
		// When there is no partner, or either side is missing from Reply.reply, the sender gets
		// the noReply text and nothing is sent.
		if ((Reply.reply.containsKey(player))
				&& (Reply.reply.containsKey(target)) && target != null) {
			// Holders of erscommands.message.format get their & colour codes translated and the
			// text placed after a leading space. Others get the raw text with no leading space.
			if (IUser.isAuthorized(player, "erscommands.message.format")) {
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				player.sendMessage(Itl.__("messageToFormat").replace("{0}",
						Users.getDisplayName(target.getName())).replace("{1}",
						" " + msg));
				target.sendMessage(Itl.__("messageFromFormat").replace("{0}",
						Users.getDisplayName(player.getName())).replace("{1}",
						" " + msg));
				Reply.addReply(player, target);
				Reply.addReply(target, player);
			} else {
				player.sendMessage(Itl.__("messageToFormat").replace("{0}",
						Users.getDisplayName(target.getName())).replace("{1}",
						msg));
				target.sendMessage(Itl.__("messageFromFormat").replace("{0}",
						Users.getDisplayName(player.getName())).replace("{1}",
						msg));
				Reply.addReply(player, target);
				Reply.addReply(target, player);
			}
		} else
			player.sendMessage(Itl.__("noReply"));
	}

	/**
	 * Forwards to run only for the reply command name, ignoring case, and always returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("reply")) {
			run(sender, cmd, args);
		}
		return true;
	}

}
