// Stand-in for Bukkit's CommandExecutor (the real API is not available here).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
