// Stand-in for Bukkit's Server (the real API is not available here): the stand-in server itself (players, worlds, commands, console lines), driven by standin.Main.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>(); // every name that has joined, by lower-case name
	private final List<Player> online = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final List<String> consoleLines = new ArrayList<>();
	private boolean stopped;

	public Server() {
		for (String name : new String[] { "world", "world_nether" })
			worlds.put(name, new World(name));
	}

	/**
	 * Only an exact name, in any case, finds a player here; Bukkit's getPlayer also takes the
	 * start of a name, such as "Ste" for an online "Steve".
	 */
	public Player getPlayer(String name) {
		for (Player p : online)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	public int getMaxPlayers() {
		// Always 20 in this stub; Bukkit's server gives the player limit set in its configuration.
		return 20;
	}

	public World getWorld(String name) {
		return name == null ? null : worlds.get(name.toLowerCase());
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	// The player object of a name, online or not; for a name never seen, one that has not played before
	public Player getOfflinePlayer(String name) {
		Player p = players.get(name.toLowerCase());
		return p != null ? p : new Player(name, getWorld("world").getSpawnLocation());
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return logger;
	}

	public int broadcastMessage(String message) {
		for (Player p : online)
			p.sendMessage(message);
		console.sendMessage(message);
		return online.size();
	}

	// Runs the plug-in command named (or aliased) by the line's first word
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String label = words[0].toLowerCase();
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin instanceof JavaPlugin jp ? jp.getCommand(label) : null;
			if (command == null)
				continue;
			try {
				// Gives the executor's own result, so an executor's false gives false here;
				// Bukkit's dispatchCommand gives true whenever a command of that name ran.
				return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
			} catch (Throwable e) {
				sender.sendMessage("An internal error occurred while attempting to perform this command");
				logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getName(), e);
				return false;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	// Stand-in: prints a line to standard output and keeps it
	public synchronized void print(String text) {
		for (String line : String.valueOf(text).split("\n")) {
			System.out.println(line);
			consoleLines.add(line);
		}
	}

	// Stand-in: every line printed so far
	public synchronized List<String> getConsoleLines() {
		return new ArrayList<>(consoleLines);
	}

	// Stand-in: one console line (see standin.Main)
	public void handleLine(String line) {
		line = line.trim();
		if (line.isEmpty())
			return;
		String[] w = line.split("\\s+");
		String word = w[0].toLowerCase();
		try {
			if (w[0].endsWith(":") && w[0].length() > 1) {
				Player p = find(w[0].substring(0, w[0].length() - 1), true);
				String text = line.substring(w[0].length()).trim();
				if (p != null && text.startsWith("/"))
					command(p, text);
				else if (p != null)
					chat(p, text);
			} else if (word.equals("stop")) {
				stop();
			} else if (word.equals("join") && w.length == 2) {
				join(w[1]);
			} else if (word.equals("quit") && w.length == 2) {
				Player p = find(w[1], true);
				if (p != null)
					quit(p, true);
			} else if ((word.equals("op") || word.equals("deop")) && w.length == 2) {
				Player p = find(w[1], false);
				if (p != null) {
					p.setOp(word.equals("op"));
					print((p.isOp() ? "Opped " : "De-opped ") + p.getName());
				}
			} else if (word.equals("perm") && w.length == 3) {
				Player p = find(w[1], false);
				if (p != null) {
					p.addPermission(w[2]);
					print("Gave " + p.getName() + " the permission " + w[2]);
				}
			} else if (word.equals("move") && (w.length == 5 || w.length == 7)) {
				Player p = find(w[1], true);
				if (p != null)
					move(p, w);
			} else {
				dispatchCommand(console, line.startsWith("/") ? line.substring(1) : line);
			}
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Could not handle the line: " + line, e);
		}
	}

	private Player find(String name, boolean mustBeOnline) {
		Player p = mustBeOnline ? getPlayer(name) : players.get(name.toLowerCase());
		if (p == null)
			print("The player " + name + " is not online");
		return p;
	}

	private void join(String name) {
		Player p = players.get(name.toLowerCase());
		if (p == null)
			players.put(name.toLowerCase(), p = new Player(name, getWorld("world").getSpawnLocation()));
		else if (online.contains(p)) {
			print(p.getName() + " is already online");
			return;
		}
		online.add(p);
		PlayerJoinEvent event = new PlayerJoinEvent(p, ChatColor.YELLOW + p.getName() + " joined the game.");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty())
			broadcastMessage(event.getJoinMessage());
		p.setPlayedBefore(true);
	}

	// Stand-in: the player leaves (PlayerQuitEvent); with announce, its quit message goes to the rest
	public void quit(Player p, boolean announce) {
		PlayerQuitEvent event = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game.");
		pluginManager.callEvent(event);
		online.remove(p);
		if (announce && event.getQuitMessage() != null && !event.getQuitMessage().isEmpty())
			broadcastMessage(event.getQuitMessage());
	}

	private void command(Player p, String text) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, text);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		logger.info(p.getName() + " issued server command: " + event.getMessage());
		dispatchCommand(p, event.getMessage().substring(1));
	}

	private void chat(Player p, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, text);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		String line = String.format(event.getFormat(), p.getDisplayName(), event.getMessage());
		for (Player o : online)
			o.sendMessage(line);
		console.sendMessage(line);
	}

	// move NAME X Y Z [YAW PITCH]: the player is there, unless a PlayerMoveEvent handler cancels
	private void move(Player p, String[] w) {
		Location from = p.getLocation(), to = from.clone();
		to.setX(Double.parseDouble(w[2]));
		to.setY(Double.parseDouble(w[3]));
		to.setZ(Double.parseDouble(w[4]));
		if (w.length == 7) {
			to.setYaw(Float.parseFloat(w[5]));
			to.setPitch(Float.parseFloat(w[6]));
		}
		p.teleport(to);
		PlayerMoveEvent event = new PlayerMoveEvent(p, from, to);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			p.teleport(from);
	}

	// Stand-in: n ticks of the scheduler
	public void tick(int n) {
		for (int i = 0; i < n; i++)
			scheduler.tick();
	}

	// Stand-in: every online player quits, then the plug-ins are disabled in reverse order
	public void stop() {
		if (stopped)
			return;
		stopped = true;
		for (Player p : getOnlinePlayers())
			quit(p, true);
		List<Plugin> plugins = Arrays.asList(pluginManager.getPlugins());
		Collections.reverse(plugins);
		for (Plugin p : plugins)
			pluginManager.disablePlugin(p);
	}

	public boolean isStopped() {
		return stopped;
	}
}
