// Stand-in for Bukkit's PluginManager (the real API is not available here): the loaded plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Registration(Listener listener, Method method, EventHandler info, Plugin plugin) {
	}

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Registration> handlers = new ArrayList<>();

	// Stand-in: the server adds each plug-in it loads, in load order
	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled() || !(plugin instanceof JavaPlugin jp))
			return;
		plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
		try {
			jp.setEnabled(true);
		} catch (Throwable e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled() || !(plugin instanceof JavaPlugin jp))
			return;
		plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
		try {
			jp.setEnabled(false);
		} catch (Throwable e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
		}
		handlers.removeIf(h -> h.plugin() == plugin);
	}

	// The @EventHandler methods with one Event parameter
	public void registerEvents(Listener listener, Plugin plugin) {
		// Registers even for a plug-in that is not enabled, unlike Bukkit, which throws
		// IllegalPluginAccessException then.
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			EventHandler info = m.getAnnotation(EventHandler.class);
			if (info == null || m.isBridge() || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				continue;
			m.setAccessible(true);
			handlers.add(new Registration(listener, m, info, plugin));
		}
	}

	// The fitting handlers in priority order; a handler that throws is logged and the rest go on
	public void callEvent(Event event) {
		List<Registration> fit = new ArrayList<>();
		for (Registration h : handlers)
			if (h.method().getParameterTypes()[0].isInstance(event))
				fit.add(h);
		fit.sort(Comparator.comparing((Registration h) -> h.info().priority()));
		for (Registration h : fit) {
			if (h.info().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())
				continue;
			try {
				h.method().invoke(h.listener(), event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin().getName(), cause);
			}
		}
	}
}
