/*
 * On join, sets up the player's AFK entry, user file, list name and greetings. First-time players
 * get a new user config, a broadcast, a teleport to the stored spawn and an optional kit.
 * Returning players get a missing user file recreated or their list name applied. Both paths then
 * send the MOTD with the online list and replace the join message, converting & colour codes to §
 * codes.
 */
package com.welveRex.ERSCommands.events;

import com.welveRex.ERSCommands.AfkTimer;
import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;
import com.welveRex.ERSCommands.utils.Motd;
import com.welveRex.ERSCommands.utils.SpawnLocation;
import com.welveRex.ERSCommands.utils.Users;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class JoinListener implements Listener {
	
	public static Logger LOGGER = Logger.getLogger("Minecraft");

	public static ERSCommands ers;
	
	public JoinListener(ERSCommands instance)
	{
		ers = instance;
	}
	
	/**
	 * HIGH priority runs after normal and lower handlers, so the join message set here takes
	 * precedence over theirs.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();

		AfkTimer.time.put(event.getPlayer(), 0);

		User user = new User(player);

		if (!player.hasPlayedBefore())
		{
			LOGGER.log(Level.INFO, Itl.__("loggerCreatingPlayerConfig").replace("{0}", player.getName()));
			try
			{
				Users.createUserConfig(player.getName());
			}
			catch (Exception err) {
				LOGGER.log(Level.SEVERE, Itl.__("loggerFailedToCreateConfig"));
				// Returning here skips the broadcast, teleport, kit, MOTD and custom join message
				// for this player.
				return;
			}
			// The & to § conversion runs both before and after the placeholders are filled, so
			// codes in the template and in the display name both become colours; for example, &c
			// becomes §c.
			Bukkit.broadcastMessage(ers.config
					.getString("newPlayers.broadcastedMessage")
					.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2")
					.replace("{DISPLAYNAME}", Users.getDisplayName(player.getName())).replace("{PLAYER}", player.getName()).replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
			player.setPlayerListName(Users.getListname(player.getName()));

			World world = Bukkit.getWorld(SpawnLocation.getString("spawn.world"));
			Location spawn = new Location(world,
					SpawnLocation.getInt("spawn.x"),
					SpawnLocation.getInt("spawn.y"),
					SpawnLocation.getInt("spawn.z"));
			player.teleport(spawn);
			String kit = ers.config.getString("newPlayers.kit");
			if (kit != null) {
				for (ItemStack itemStack : user.getKit(kit)) {
					player.getInventory().addItem(itemStack);
				}
			}
		} else {
			// The user file is named after the lowercase player name. When it is missing it is
			// recreated, and no list name is set on this join; otherwise the list name is applied
			// only if it is 16 characters or fewer.
			File file = new File("plugins/ERSCommands/users/" + player.getName().toLowerCase() + ".yml");
			if (!file.exists()) {
				player.sendMessage(Itl.__("userconfigurationCreatingNewConfig"));
				LOGGER.log(Level.INFO, Itl.__("loggerCreatingPlayerConfig").replace("{0}", player.getName()));
				try {
					Users.createUserConfig(player.getName());
					LOGGER.log(Level.INFO, Itl.__("loggerCreatingPlayerConfig").replace("{0}", player.getName()));
				}
				catch (Exception err) {
					LOGGER.log(Level.SEVERE, Itl.__("loggerFailedToCreateConfig"));
				}
			}
			else if (Users.getListname(player.getName()).length() <= 16) {
				player.setPlayerListName(Users.getListname(player.getName()));
			} else {
				LOGGER.log(Level.SEVERE, Itl.__("loggerListnameTooLong"));
			}
		}

		String list = "";

		for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			// The first name gets no prefix and later names are preceded by &7, &c; for example,
			// Ann then Bob gives Ann&7, &cBob before colour conversion.
			list += (list.isEmpty() ? "" : "&7, &c") + onlinePlayer.getDisplayName();
		}
		player.sendMessage(Motd.getString("motd")
				.replace("{DISPLAYNAME}", Users.getDisplayName(player.getName()))
				.replace("{NAME}", player.getName())
				.replace("{PLAYERSONLINE}", list)
				.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));

		event.setJoinMessage(ers.config.getString("chat.joinMessage")
				.replace("{DISPLAYNAME}", Users.getDisplayName(event.getPlayer().getName()))
				.replace("{NAME}", event.getPlayer().getName())
				.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
	}
}
