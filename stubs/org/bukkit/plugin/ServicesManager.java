// Stand-in for Bukkit's ServicesManager (the real API is not available here): services such as Vault's Economy, by priority.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class ServicesManager {
	private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
	}

	// The highest priority; the first registered among equals
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		RegisteredServiceProvider<T> best = null;
		for (RegisteredServiceProvider<?> r : providers)
			if (r.getService() == service && (best == null || r.getPriority().compareTo(best.getPriority()) > 0))
				best = (RegisteredServiceProvider<T>) r;
		return best;
	}
}
