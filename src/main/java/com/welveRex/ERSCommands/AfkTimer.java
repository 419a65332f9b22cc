/*
 * Counts ticks of inactivity per player and acts at two thresholds. At afk.autoAfkTimer times 20,
 * if User.isAfk is false, it adds the player to CommandAfk.afk, records their location and
 * broadcasts. At the sum of afk.autoAfkKickTime and afk.autoAfkTimer times 20 it kicks the player,
 * when afk.useKick is set. The Afk listeners put players in the map and reset them to 0.
 */
package com.welveRex.ERSCommands;

import com.welveRex.ERSCommands.commands.CommandAfk;
import com.welveRex.ERSCommands.utils.Users;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AfkTimer implements Runnable {

	public static ConcurrentHashMap<Player, Integer> time = new ConcurrentHashMap<Player, Integer>();

	public AfkTimer() {

	}

	@Override
	public void run() {

		final Set<Player> loop = AfkTimer.time.keySet();

		for (final Player p : loop) {

			// Players with this permission are never counted up.
			if (!p.hasPermission("erscommands.afk.auto.bypass")) {
				// Run every tick, so counts are ticks, and each equality test fires once per
				// climb. Example: timer 300 and kick 60 give AFK at 6000 and a kick at 7200.
				AfkTimer.time.put(p, (AfkTimer.time.get(p) + 1));

				try {
					if (AfkTimer.time.get(p) == ((ERSCommands.ers.config.getInt("afk.autoAfkTimer")) * 20)) {
						if (!User.isAfk(p)) {
							CommandAfk.afk.add(p);
							AfkTimer.time.put(p, ((ERSCommands.ers.config.getInt("afk.autoAfkTimer")) * 20));
							Afk.radius.put(p, p.getLocation());
							Bukkit.broadcastMessage(
									Itl.__("afkNow").replace("{0}", Users.getDisplayName(p.getName())));
						}
					} else if (AfkTimer.time.get(p) == ((ERSCommands.ers.getConfig().getInt("afk.autoAfkKickTime") + ERSCommands.ers.config.getInt("afk.autoAfkTimer")) * 20))
						if (ERSCommands.ers.config.getBoolean("afk.useKick")) {
							final User user = new User(p);
							user.kickAfkTime();
						}
				} catch (final Exception e) {

				}
			}
		}
	}
}
