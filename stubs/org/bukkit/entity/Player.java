// Stand-in for Bukkit's Player (the real API is not available here): a player of the stand-in server, only what ERSCommands calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	private final String name;
	private String displayName, playerListName;
	private final List<String> messages = new ArrayList<>();
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private boolean op, playedBefore;
	private int foodLevel = 20, totalExperience, level;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Location location) {
		super(location, null);
		this.name = name;
		displayName = name;
		playerListName = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String name) {
		playerListName = name;
	}

	// Kept for the tests, and printed as "[name] text" without colour codes
	@Override
	public void sendMessage(String message) {
		messages.add(message);
		for (String line : String.valueOf(message).split("\n"))
			Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(line));
	}

	// Stand-in: the raw messages this player got
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	// Stand-in: grants one permission, as a permissions plug-in would
	public void addPermission(String permission) {
		permissions.add(permission.toLowerCase());
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean isOnline() {
		return Arrays.asList(Bukkit.getOnlinePlayers()).contains(this);
	}

	@Override
	public boolean isBanned() {
		// Always false in this stub; Bukkit reports whether the name is banned.
		return false;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	// Stand-in: the server sets it once the name has joined
	public void setPlayedBefore(boolean playedBefore) {
		this.playedBefore = playedBefore;
	}

	public InetSocketAddress getAddress() {
		// A fixed loopback address here, not the player's connection.
		return new InetSocketAddress("127.0.0.1", 54321);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	// Walks from the eye along the look direction; the first block that is neither air nor transparent, else air past maxDistance
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getLocation();
		double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Block block = null;
		for (double d = 0; d <= maxDistance; d += 0.05) {
			block = getWorld().getBlockAt((int) Math.floor(eye.getX() + dx * d), (int) Math.floor(eye.getY() + 1.62 + dy * d), (int) Math.floor(eye.getZ() + dz * d));
			int id = block.getType().getId();
			if (id != 0 && (transparent == null || !transparent.contains((byte) id)))
				return block;
		}
		return block;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		foodLevel = Math.max(0, Math.min(20, level));
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	public int getLevel() {
		return level;
	}

	public int getExpToLevel() {
		return level >= 30 ? 62 + (level - 30) * 7 : level >= 15 ? 17 + (level - 15) * 3 : 17;
	}

	public boolean canSee(Player player) {
		// Always true here; Bukkit gives false for a player hidden with hidePlayer.
		return true;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	// PlayerKickEvent; unless cancelled the player is told the reason and quits (no quit message), then its leave message goes to the rest
	public void kickPlayer(String reason) {
		Server server = Bukkit.getServer();
		PlayerKickEvent event = new PlayerKickEvent(this, reason, ChatColor.YELLOW + name + " left the game.");
		server.getPluginManager().callEvent(event);
		if (event.isCancelled())
			return;
		sendMessage(event.getReason());
		server.quit(this, false);
		if (event.getLeaveMessage() != null && !event.getLeaveMessage().isEmpty())
			server.broadcastMessage(event.getLeaveMessage());
	}
}
