/*
 * Base for command executors: each subclass supplies run, which its onCommand can call with
 * sender, command and arguments.
 */
package com.welveRex.ERSCommands.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class ICommand implements CommandExecutor {
	public abstract void run(CommandSender sender, Command cmd, String[] args);
}
