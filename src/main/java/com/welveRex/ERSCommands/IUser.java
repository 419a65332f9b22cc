package com.welveRex.ERSCommands;

import org.bukkit.entity.Player;

public class IUser {

	// Whether the player has the permission
	public static boolean isAuthorized(Player player, String permission) {
		// Takes only Player senders. Console senders are let through by callers, as CommandKickall
		// does.
		return player.hasPermission(permission);
	}
}
