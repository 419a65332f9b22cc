/*
 * Plugin entry point that wires everything up on enable. It writes and loads the default
 * configuration, publishes itself in the static ers field, and starts AfkTimer as a task repeating
 * every tick. It also registers a Vault Economy provider when Vault is present, copies a changelog
 * resource to disk, registers the event listeners, initialises the config-backed helpers and binds
 * each command name to its executor. Other classes read ERSCommands.ers and its config field, so
 * both must be set before any listener, command or timer run uses them.
 */
package com.welveRex.ERSCommands;

import com.welveRex.ERSCommands.commands.CommandAfk;
import com.welveRex.ERSCommands.commands.CommandAscend;
import com.welveRex.ERSCommands.commands.CommandBalance;
import com.welveRex.ERSCommands.commands.CommandClear;
import com.welveRex.ERSCommands.commands.CommandCoords;
import com.welveRex.ERSCommands.commands.CommandCreature;
import com.welveRex.ERSCommands.commands.CommandDay;
import com.welveRex.ERSCommands.commands.CommandEat;
import com.welveRex.ERSCommands.commands.CommandEconomy;
import com.welveRex.ERSCommands.commands.CommandEffect;
import com.welveRex.ERSCommands.commands.CommandEnchant;
import com.welveRex.ERSCommands.commands.CommandGamemode;
import com.welveRex.ERSCommands.commands.CommandHeal;
import com.welveRex.ERSCommands.commands.CommandHome;
import com.welveRex.ERSCommands.commands.CommandInfo;
import com.welveRex.ERSCommands.commands.CommandItem;
import com.welveRex.ERSCommands.commands.CommandKickall;
import com.welveRex.ERSCommands.commands.CommandKit;
import com.welveRex.ERSCommands.commands.CommandList;
import com.welveRex.ERSCommands.commands.CommandMessage;
import com.welveRex.ERSCommands.commands.CommandNickname;
import com.welveRex.ERSCommands.commands.CommandNight;
import com.welveRex.ERSCommands.commands.CommandPay;
import com.welveRex.ERSCommands.commands.CommandRepair;
import com.welveRex.ERSCommands.commands.CommandReply;
import com.welveRex.ERSCommands.commands.CommandSun;
import com.welveRex.ERSCommands.commands.CommandTime;
import com.welveRex.ERSCommands.commands.CommandTp;
import com.welveRex.ERSCommands.commands.CommandTphere;
import com.welveRex.ERSCommands.commands.CommandWeather;
import com.welveRex.ERSCommands.events.ChatListener;
import com.welveRex.ERSCommands.events.EntityExplodeListener;
import com.welveRex.ERSCommands.events.JoinListener;
import com.welveRex.ERSCommands.events.KickListener;
import com.welveRex.ERSCommands.events.QuitListener;
import com.welveRex.ERSCommands.events.SignChangeListener;
import com.welveRex.ERSCommands.utils.Kits;
import com.welveRex.ERSCommands.utils.Language;
import com.welveRex.ERSCommands.utils.Motd;
import com.welveRex.ERSCommands.utils.SpawnLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class ERSCommands extends JavaPlugin {

	/**
	 * Set in onEnable and null until then, so static access from other classes only works after
	 * enabling.
	 */
	public static ERSCommands ers;

	public static ERSCommands getInstance() {
		return ERSCommands.ers;
	}

	/**
	 * Same object getConfig() returned at enable time; AfkTimer reads both this field and
	 * getConfig().
	 */
	public FileConfiguration config;

	@Override
	public void onEnable() {
		// Writes the bundled config.yml only if none is on disk, so getConfig() on the next line
		// sees the user's values with the bundled defaults behind them.
		this.saveDefaultConfig();
		this.config = this.getConfig();

		// set instance
		ERSCommands.ers = this;

		// load afk timer
		final AfkTimer afkTimer = new AfkTimer();
		// A delay of 1 and a period of 1 tick put the first run after onEnable returns, by which
		// point ers and config are set; being synchronous, it runs on the main server thread
		// alongside the event listeners.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, afkTimer, 1, 1);

		// more inits
		ERSCommands.pm = this.getServer().getPluginManager();

		// vault
		if (this.getVault()) {
			// getVault reads pm, so pm has to be assigned above first. Registering at Highest
			// priority makes this provider preferred over lower-priority Economy providers when
			// other plugins ask the services manager.
			this.getServer().getServicesManager().register(Economy.class, new VaultConnector(), this, ServicePriority.Highest);
			this.getLogger().log(Level.INFO, "[ERSCommands] Found Vault plugin. ERSCommands will now hook itself up with Vault's Economy system. Any plugins that use Vault as economy system will from now on take money from ERSCommands.");
		}

        // Overwrite is true, so the changelog is rewritten on every enable.
        moveFile("Changelog.txt", "plugins/ERSCommands/ERSCommands.CHANGELOG.txt", true);
		
		// finish up
		this.registerEvents();
		this.initConfigs();
		this.initCommands();

		// enabled
		this.getLogger().log(Level.INFO, "ERSCommands v" + this.getDescription().getVersion() + " has been enabled.");
	}

	@Override
	public void onDisable() {
		this.getLogger().log(Level.INFO, "ERSCommands v" + this.getDescription().getVersion() + " has been disabled.");

	}

	public static PluginManager pm;

	private void registerEvents() {
		ERSCommands.pm.registerEvents(new JoinListener(this), this);
		ERSCommands.pm.registerEvents(new ChatListener(this), this);
		ERSCommands.pm.registerEvents(new EntityExplodeListener(this), this);
		// Passing the plugin here also fills the static Afk.ers.
		ERSCommands.pm.registerEvents(new Afk(this), this);
		ERSCommands.pm.registerEvents(new SignChangeListener(this), this);
		ERSCommands.pm.registerEvents(new QuitListener(this), this);
		ERSCommands.pm.registerEvents(new KickListener(this), this);

	}

	// Checks for PermissionsEX plugin
	public boolean getPex() {
		// Reports only whether a plugin with that name is known to the plugin manager; it depends
		// on pm having been set in onEnable.
		final Plugin pex = ERSCommands.pm.getPlugin("PermissionsEx");
		if (pex != null)
			return true;
		else
			return false;
	}

	// Checks for Vault plugin
	public boolean getVault() {
		// Same check as getPex, for the name Vault; onEnable uses it to decide on the Economy
		// registration.
		final Plugin vault = ERSCommands.pm.getPlugin("Vault");
		if (vault != null)
			return true;
		else
			return false;
	}

	private void initConfigs() {

		Kits.initialize();
		Language.initialize();
		SpawnLocation.initialize();
		Motd.initialize();
	}

	/**
	 * Attempts to copy a file from resources to location
	 * 
	 * @param fileName
	 * @param location
	 * @param overwrite
	 */
	public void moveFile(String fileName, String location, Boolean overwrite) {
		try {
			File file;
			file = new File(location);
			// Copies when overwrite is true, or when the target is missing or empty. Example: with
			// overwrite false, an existing non-empty file is left alone.
			if (overwrite || (!file.exists()) || (file.length() == 0)) {
				InputStream input;
				// Looks the name up on the classpath, that is inside the plugin jar; a missing
				// resource gives null, and the NullPointerException from input.read is caught
				// below so the method just returns.
				input = getClass().getClassLoader().getResourceAsStream(fileName);
				
				FileOutputStream writer;
				// FileOutputStream replaces any existing content, and its parent directory must
				// already exist or the FileNotFoundException ends in the generic catch.
				writer = new FileOutputStream(file);
				
				int i;
				// Copies one byte at a time until read returns -1 at end of stream.
				while ((i = input.read()) != -1)
					writer.write(i);
				
				input.close();
				writer.close();
			}
		} catch (NullPointerException e) {
			return;
		} catch (Exception e) {
			return;
		}

	}

	// Command instances
	public CommandAfk afk;
	public CommandAscend ascend;
	public CommandBalance balance;
	public CommandClear clear;
	public CommandCoords coords;
	public CommandCreature creature;
	public CommandDay day;
	public CommandEat eat;
	public CommandEconomy economy;
	public CommandEffect effect;
	public CommandEnchant ench;
	public CommandGamemode gamemode;
	public CommandHeal heal;
	public CommandHome home;
	public CommandKickall kickall;
	public CommandKit kit;
	public CommandList list;
	public CommandItem item;
	public CommandInfo info;
	public CommandMessage msg;
	public CommandNickname nick;
	public CommandNight night;
	public CommandPay pay;
	public CommandRepair repair;
	public CommandReply r;
	public CommandSun sun;
	public CommandTime time;
	public CommandTp tp;
	public CommandTphere tphere;
	public CommandWeather weather;

	/**
	 * getCommand returns null for a name not declared in the plugin's plugin.yml, and setExecutor
	 * on that null would throw, so every name here needs a matching entry there. Some field names
	 * differ from their command names: ench handles "enchant" and r handles "reply".
	 */
	private void initCommands() {

		this.afk = new CommandAfk(this);
		this.getCommand("afk").setExecutor(this.afk);

		this.ascend = new CommandAscend(this);
		this.getCommand("ascend").setExecutor(this.ascend);

		this.balance = new CommandBalance(this);
		this.getCommand("balance").setExecutor(this.balance);

		this.clear = new CommandClear(this);
		this.getCommand("clear").setExecutor(this.clear);

		this.coords = new CommandCoords(this);
		this.getCommand("coords").setExecutor(this.coords);

		this.creature = new CommandCreature(this);
		this.getCommand("creature").setExecutor(this.creature);

		this.day = new CommandDay(this);
		this.getCommand("day").setExecutor(this.day);

		this.eat = new CommandEat(this);
		this.getCommand("eat").setExecutor(this.eat);

		this.economy = new CommandEconomy(this);
		this.getCommand("economy").setExecutor(this.economy);

		this.effect = new CommandEffect(this);
		this.getCommand("effect").setExecutor(this.effect);

		this.ench = new CommandEnchant(this);
		this.getCommand("enchant").setExecutor(this.ench);

		this.gamemode = new CommandGamemode(this);
		this.getCommand("gamemode").setExecutor(this.gamemode);

		this.heal = new CommandHeal(this);
		this.getCommand("heal").setExecutor(this.heal);

		this.home = new CommandHome(this);
		this.getCommand("home").setExecutor(this.home);

		this.kickall = new CommandKickall(this);
		this.getCommand("kickall").setExecutor(this.kickall);

		this.kit = new CommandKit(this);
		this.getCommand("kit").setExecutor(this.kit);

		this.list = new CommandList(this);
		this.getCommand("list").setExecutor(this.list);

		this.item = new CommandItem(this);
		this.getCommand("item").setExecutor(this.item);

		this.info = new CommandInfo(this);
		this.getCommand("info").setExecutor(this.info);

		this.msg = new CommandMessage(this);
		this.getCommand("message").setExecutor(this.msg);

		this.nick = new CommandNickname(this);
		this.getCommand("nickname").setExecutor(this.nick);

		this.night = new CommandNight(this);
		this.getCommand("night").setExecutor(this.night);

		this.pay = new CommandPay(this);
		this.getCommand("pay").setExecutor(this.pay);

		this.repair = new CommandRepair(this);
		this.getCommand("repair").setExecutor(this.repair);

		this.r = new CommandReply(this);
		this.getCommand("reply").setExecutor(this.r);

		this.sun = new CommandSun(this);
		this.getCommand("sun").setExecutor(this.sun);

		this.time = new CommandTime(this);
		this.getCommand("time").setExecutor(this.time);

		this.tp = new CommandTp(this);
		this.getCommand("tp").setExecutor(this.tp);

		this.tphere = new CommandTphere(this);
		this.getCommand("tphere").setExecutor(this.tphere);

		this.weather = new CommandWeather(this);
		this.getCommand("weather").setExecutor(this.weather);

	}

}
