// Stand-in for Bukkit's GameMode (the real API is not available here).
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE
}
