/*
 * Decides whether entity explosions go ahead by reading protection.preventEntityDamage from the
 * plugin config at each event.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.ERSCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplodeListener implements Listener {

	public static ERSCommands ers;
	
	public EntityExplodeListener(ERSCommands instance)
	{
		ers = instance;
	}

	@EventHandler
	public void onExplosionExplode(EntityExplodeEvent event)
	{
		// When the flag is false, the event is set uncancelled explicitly, which also undoes a
		// cancel made by an earlier listener.
		if (ers.config.getBoolean("protection.preventEntityDamage")) {
			event.setCancelled(true);
		}
		else {
			event.setCancelled(false);
		}
	}
}
