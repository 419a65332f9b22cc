// Stand-in for a Minecraft server's main and console (no server is available here): loads Vault and ERSCommands, ticks, and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
	// Prints each log record as "[LEVEL] message" (and the stack trace) on the server's console
	private static class ConsoleLog extends Handler {
		private final Server server;
		private final SimpleFormatter formatter = new SimpleFormatter();

		ConsoleLog(Server server) {
			this.server = server;
		}

		@Override
		public void publish(LogRecord record) {
			server.print("[" + record.getLevel().getName() + "] " + formatter.formatMessage(record));
			if (record.getThrown() != null) {
				StringWriter trace = new StringWriter();
				record.getThrown().printStackTrace(new PrintWriter(trace));
				server.print(trace.toString().stripTrailing());
			}
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	}

	public static void main(String[] args) throws InterruptedException {
		Server server = start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (IOException e) {
				server.getLogger().log(Level.SEVERE, "Cannot read the console", e);
			}
			lines.add("stop");
		}, "Console");
		reader.setDaemon(true);
		reader.start();
		// 20 ticks a second; the console lines are handled on this thread, between ticks
		long next = System.nanoTime();
		while (!server.isStopped()) {
			for (String line; !server.isStopped() && (line = lines.poll()) != null;)
				server.handleLine(line);
			if (server.isStopped())
				break;
			server.tick(1);
			next += 50_000_000L;
			long wait = next - System.nanoTime();
			if (wait > 0)
				Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
		}
		System.exit(0);
	}

	// What main does, but the console thread and the real-time ticking: a new server, the plug-ins loaded and enabled
	public static Server start() {
		Server server = new Server();
		Bukkit.setServer(server);
		Logger root = Logger.getLogger("");
		for (Handler h : root.getHandlers())
			root.removeHandler(h);
		root.addHandler(new ConsoleLog(server));
		// Unlike a server, plug-in jars in the plugins folder are not scanned: only Vault and the
		// plug-in of plugin.yml on the class path load, Vault always first.
		load(server, new Vault(), new PluginDescriptionFile("Vault", "1.4", "net.milkbowl.vault.Vault"));
		try (InputStream yml = Main.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			if (yml == null)
				throw new IOException("no plugin.yml on the class path");
			PluginDescriptionFile description = new PluginDescriptionFile(yml);
			load(server, (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description);
		} catch (Exception e) {
			server.getLogger().log(Level.SEVERE, "Could not load the plug-in of plugin.yml", e);
		}
		for (Plugin plugin : server.getPluginManager().getPlugins())
			server.getPluginManager().enablePlugin(plugin);
		return server;
	}

	private static void load(Server server, JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(server, description, new File("plugins", description.getName()));
		plugin.getLogger().info("Loading " + description.getName() + " v" + description.getVersion());
		plugin.onLoad();
		server.getPluginManager().addPlugin(plugin);
	}
}
