// Stand-in for Bukkit's Cancellable (the real API is not available here).
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
