/*
 * Sends a user the coordinates, rotation and world of himself or of another player, one chat line
 * each, under a translated header.
 */
package com.welveRex.ERSCommands;

import static com.welveRex.ERSCommands.Itl.__;

public class IMessages {

	public User user;

	public IMessages(User user) {
		this.user = user;
	}

	// Sends the user his own position
	public void coords() {
		user.sendMsg(__("coordsHeader"));
		position(user);
	}

	// Sends the user the position of another player
	public void coordsOthers(User target) {
		// An offline target is refused here because position reads everything through the target's
		// player object.
		if (target.getPlayer() == null) {
			user.sendMsg(__("error") + __("exceptionPlayerNotFound"));
			return;
		}
		user.sendMsg(__("coordsHeaderPlayer").replace("{0}", target.custom()));
		position(target);
	}

	private void position(User of) {
		user.sendMsg(__("coordsX") + of.x());
		user.sendMsg(__("coordsY") + of.y());
		user.sendMsg(__("coordsZ") + of.z());
		user.sendMsg(__("coordsYaw") + of.yaw());
		user.sendMsg(__("coordsPitch") + of.pitch());
		user.sendMsg(__("coordsWorld") + of.world().getName());
	}
}
