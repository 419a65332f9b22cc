// Stand-in for Bukkit's BukkitScheduler (the real API is not available here): synchronous tasks, run by tick().
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's BukkitScheduler is an interface with asynchronous tasks and BukkitTask handles; this
 * stub is a class with only synchronous tasks known by int ids, run when tick() is called.
 */
public class BukkitScheduler {
	private static class Task {
		int id;
		Plugin plugin;
		Runnable runnable;
		long next, period;
		boolean cancelled;
	}

	private final List<Task> tasks = new ArrayList<>();
	private int lastId;
	private long currentTick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		Task t = new Task();
		t.id = ++lastId;
		t.plugin = plugin;
		t.runnable = runnable;
		t.next = currentTick + Math.max(1, delay);
		t.period = period;
		tasks.add(t);
		return t.id;
	}

	public void cancelTask(int id) {
		for (Task t : tasks)
			if (t.id == id)
				t.cancelled = true;
	}

	// Stand-in: one tick; the tasks due run in the order they were scheduled
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.next > currentTick)
				continue;
			try {
				t.runnable.run();
			} catch (Throwable e) {
				Logger.getLogger("Minecraft").log(Level.WARNING, "Task #" + t.id + " for " + t.plugin.getName() + " generated an exception", e);
			}
			if (t.period > 0)
				t.next = currentTick + t.period;
			else
				t.cancelled = true;
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
