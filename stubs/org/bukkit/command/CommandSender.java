// Stand-in for Bukkit's CommandSender (the real API is not available here): only what ERSCommands calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);

	boolean isOp();
}
