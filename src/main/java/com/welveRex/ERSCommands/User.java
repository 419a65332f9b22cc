/*
 * Wraps one Bukkit Player and gathers the actions the commands take on him: messages, location
 * reads, healing and effects, enchanting and repairing the held item, delayed home teleports, and
 * kits with their countdown. Balances and stored data are read through IEconomy and Users by the
 * player's name, and texts come from the language file through __. Most instance methods reach
 * through the wrapped player, so they need a non-null one.
 */
package com.welveRex.ERSCommands;

import static com.welveRex.ERSCommands.Itl.__;

import com.welveRex.ERSCommands.commands.CommandAfk;
import com.welveRex.ERSCommands.utils.Kits;
import com.welveRex.ERSCommands.utils.Users;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * One player, who may be offline (null).
 */
public class User {

	/**
	 * Copied from ERSCommands.ers by each constructor call, so it is null until the first User is
	 * made; pay, home, getKit and giveKit use it for config, logging or as the scheduler owner.
	 */
	public static ERSCommands ers;
	public static ArrayList<Player> paramArrayListPlayer = new ArrayList<Player>();

	private final Player player;

	public User(Player player) {
		User.ers = ERSCommands.ers;
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public String getName() {
		return player.getName();
	}

	public boolean isPermitted(String permission) {
		return IUser.isAuthorized(player, permission);
	}

	public void sendMsg(String message) {
		player.sendMessage(message);
	}

	// The display name from the user file
	public String custom() {
		return Users.getDisplayName(getName());
	}

	public Double bal() {
		return IEconomy.getBalance(getName());
	}

	public double getMoney() {
		return IEconomy.getBalance(getName());
	}

	public double x() {
		return player.getLocation().getX();
	}

	public double y() {
		return player.getLocation().getY();
	}

	public double z() {
		return player.getLocation().getZ();
	}

	public float yaw() {
		return player.getLocation().getYaw();
	}

	public float pitch() {
		return player.getLocation().getPitch();
	}

	public Location getLoc() {
		return player.getLocation();
	}

	public World world() {
		return player.getWorld();
	}

	public PlayerInventory getInv() {
		return player.getInventory();
	}

	public ItemStack getHandHeld() {
		return player.getItemInHand();
	}

	// The block the player looks at
	public Block block(HashSet<Byte> transparent, int maxDistance) {
		// Bukkit's getTargetBlock treats the given byte ids as see-through and stops at
		// maxDistance blocks.
		return player.getTargetBlock(transparent, maxDistance);
	}

	// Onto the highest block at the player's x and z
	public void top() {
		Location loc = getLoc();
		// Keeps x, z, yaw and pitch and moves only y, to the world's highest block in that column.
		loc.setY(world().getHighestBlockYAt(loc.getBlockX(), loc.getBlockZ()));
		player.teleport(loc);
	}

	public void feed() {
		player.setFoodLevel(20);
	}

	public void heal() {
		player.setHealth(player.getMaxHealth());
		feed();
	}

	public void giveEffect(PotionEffectType type) {
		// The overloads chain to 30 seconds and amplifier 1; amplifiers count from 0, so 1 shows
		// as level II.
		giveEffect(type, 30);
	}

	public void giveEffect(PotionEffectType type, int seconds) {
		giveEffect(type, seconds, 1);
	}

	public void giveEffect(PotionEffectType type, int seconds, int amplifier) {
		// Potion durations are in ticks, 20 per second: 30 seconds gives 600 ticks.
		player.addPotionEffect(new PotionEffect(type, seconds * 20, amplifier));
	}

	public void handHeld_level1(Enchantment ench) {
		// addEnchantment checks that the level and item fit and throws IllegalArgumentException
		// when they do not; the unsafe form below skips those checks.
		getHandHeld().addEnchantment(ench, 1);
	}

	public void handHeld_addEnch(Enchantment ench, int level) {
		getHandHeld().addUnsafeEnchantment(ench, level);
	}

	public void gm(GameMode mode) {
		player.setGameMode(mode);
	}

	public void setTime(long ticks) {
		setTime(ticks, world());
	}

	public void setTime(long ticks, World world) {
		world.setTime(ticks);
	}

	// The player performs the command
	public void prfrm(String command) {
		player.performCommand(command);
	}

	public void repair() {
		ItemStack item = getHandHeld();
		// Durability counts damage taken, so 0 means undamaged and the item is left as it is.
		if (item.getDurability() == 0) {
			sendMsg(__("repairDurabilityFull"));
			return;
		}
		item.setDurability((short) 0);
		sendMsg(__("repairItemRepaired").replace("{0}", item.getType().name().toLowerCase().replace("_", " ")));
	}

	// The money has moved already: tell both sides
	public void pay(User target, double amount) {
		// Only reports; both balances are read after the transfer so each side sees his new total.
		String symbol = ers.config.getString("balance.balanceSymbol");
		sendMsg(__("economyBalanceSub").replace("{0}", symbol).replace("{1}", "" + amount).replace("{2}", "" + getMoney()));
		target.sendMsg(__("economyBalanceAdded").replace("{0}", symbol).replace("{1}", "" + amount).replace("{2}", "" + target.getMoney()));
	}

	// Teleports the player to his home after the delay, unless he moves away from the location meanwhile
	public void home(final String name, final Location location, final float yaw, final float pitch, int delay) {
		final String world = Users.getHomeLocWorld(getName(), name);
		// No stored world means no such home, so the home list is sent instead of teleporting.
		if (world == null) {
			sendMsg(__("homesList") + Users.getHomes(getName()));
			return;
		}
		sendMsg(__("teleportationWillCommence").replace("{0}", "" + delay));
		Bukkit.getScheduler().scheduleSyncDelayedTask(ers, new Runnable() {
			@Override
			public void run() {
				Location now = getLoc();
				// Compares whole block coordinates with the location passed in, so turning or
				// shifting within the same block still teleports.
				if (now.getBlockX() != location.getBlockX() || now.getBlockY() != location.getBlockY() || now.getBlockZ() != location.getBlockZ()) {
					sendMsg(__("teleportationFailed"));
					return;
				}
				sendMsg(__("teleportationCommencing"));
				// World and coordinates are read from the user file when the task runs, while yaw
				// and pitch are the ones passed in; delay * 20L turns seconds into ticks.
				player.teleport(new Location(Bukkit.getWorld(world), Users.getHomeLocX(getName(), name), Users.getHomeLocY(getName(), name), Users.getHomeLocZ(getName(), name), yaw, pitch));
			}
		}, delay * 20L);
	}

	// The items of a kit of kits.yml, each "material:amount"
	public List<ItemStack> getKit(String kit) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		for (String entry : Kits.getConfig().getStringList(kit + ".items")) {
			// A valid entry is "diamond:10", giving ten diamonds; "diamond" alone or "wool:14:2"
			// fails the length check and is logged and skipped, as is an unknown material.
			String[] part = entry.split(":");
			Material material = Material.matchMaterial(part[0]);
			if (material == null || part.length != 2) {
				ers.getLogger().log(Level.WARNING, __("loggerKitsUnknownKit").replace("{0}", kit));
				continue;
			}
			try {
				items.add(new ItemStack(material, Integer.parseInt(part[1])));
			} catch (NumberFormatException e) {
				ers.getLogger().log(Level.WARNING, __("loggerKitsAmountNumber"));
			}
		}
		return items;
	}

	// Gives the kit and starts its timer, counted down each second
	public void giveKit(final String kit) {
		for (ItemStack item : getKit(kit)) {
			getInv().addItem(item);
		}
		final String name = getName();
		Users.addKitTimer(name, kit);
		// The task id is known only after scheduling, and the anonymous Runnable needs it to
		// cancel itself, so it is kept in a one-element array.
		final int[] task = new int[1];
		task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(ers, new Runnable() {
			@Override
			public void run() {
				// Each run, once a second, takes 20 off the stored value and clamps at 0; reaching
				// 0 cancels the task, so the timer stops being rewritten.
				long left = Math.max(Users.getConfig(name).getLong(Users.PATH_KIT_TIMER + kit) - 20, 0);
				Users.setKitTimer(name, kit, left);
				if (left == 0)
					Bukkit.getScheduler().cancelTask(task[0]);
			}
		}, 20L, 20L);
	}

	public boolean canUseKit(String kit) {
		// Permission is checked before the timer, so a player without erscommands.kit.<name> never
		// sees a countdown.
		if (!isPermitted("erscommands.kit." + kit)) {
			sendMsg(__("kitsNoPermKit"));
			return false;
		}
		long left = Users.getKitTimer(getName(), kit);
		if (left > 0) {
			sendMsg(__("kitsTimer").replace("{0}", "" + left));
			return false;
		}
		return true;
	}

	public void kickAfkTime() {
		player.kickPlayer(__("kickedAfkMessage"));
	}

	public static void afk(Player player) {
		new Afk(new User(player)).toggleAfk(player);
	}

	public static boolean isAfk(Player player) {
		return CommandAfk.afk.contains(player);
	}
}
