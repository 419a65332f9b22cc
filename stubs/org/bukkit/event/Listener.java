// Stand-in for Bukkit's Listener (the real API is not available here): marks a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
