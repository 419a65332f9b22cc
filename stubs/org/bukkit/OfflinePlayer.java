// Stand-in for Bukkit's OfflinePlayer (the real API is not available here): only what ERSCommands calls.
package org.bukkit;

public interface OfflinePlayer {
	String getName();

	boolean isOnline();

	boolean isBanned();

	boolean isOp();

	boolean hasPlayedBefore();
}
