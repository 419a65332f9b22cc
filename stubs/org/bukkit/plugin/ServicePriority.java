// Stand-in for Bukkit's ServicePriority (the real API is not available here).
package org.bukkit.plugin;

public enum ServicePriority {
	Lowest, Low, Normal, High, Highest
}
