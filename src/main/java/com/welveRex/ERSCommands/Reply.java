package com.welveRex.ERSCommands;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * Who each player answers with /reply.
 */
public class Reply {

	/**
	 * Maps each player to the player he answers. Entries are keyed by Player objects and stay
	 * until removePlayerTarget removes them.
	 */
	public static HashMap<Player, Player> reply = new HashMap<Player, Player>();

	public static void addReply(Player player, Player target) {
		reply.put(player, target);
	}

	public static Player getReplyTo(Player player) {
		return reply.get(player);
	}

	// The player leaves: nobody answers him any more, and he answers nobody
	public static void removePlayerTarget(Player player, Player target) {
		reply.remove(player);
		// A reference comparison: the target's entry is dropped only if it still points back at
		// this player, so an answer to someone else is kept.
		if (reply.get(target) == player)
			reply.remove(target);
	}
}
