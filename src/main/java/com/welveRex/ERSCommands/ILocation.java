package com.welveRex.ERSCommands;

import com.welveRex.ERSCommands.utils.Users;

public class ILocation {

	// Stores the last location of the player in his user file
	public static void setLastlocation(String pName, double x, double y, double z, String world) {
		// x, y and z are stored as doubles and the world by its name, each by a separate write.
		Users.setLastLocX(pName, x);
		Users.setLastLocY(pName, y);
		Users.setLastLocZ(pName, z);
		Users.setLastLocWorld(pName, world);
	}
}
