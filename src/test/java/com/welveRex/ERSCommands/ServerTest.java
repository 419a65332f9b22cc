package com.welveRex.ERSCommands;

import com.welveRex.ERSCommands.commands.CommandAfk;
import com.welveRex.ERSCommands.commands.CommandHeal;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Main;

/**
 * Starts the stand-in server as the start command does, in a fresh plugins/ folder,
 * with alice and bob joined and op; stops it after each test.
 */
abstract class ServerTest {

	Server server;
	Player alice, bob;

	@BeforeEach
	void startServer() {
		// A fresh plugins folder keeps config and user files from an earlier test out of this one.
		delete(new File("plugins"));
		// the plug-in's static state outlives a server in one JVM
		CommandAfk.afk.clear();
		AfkTimer.time.clear();
		Reply.reply.clear();
		CommandHeal.heal.clear();
		server = Main.start();
		alice = join("alice", true);
		bob = join("bob", true);
		// Clearing here keeps join broadcasts from being taken as the last message.
		alice.getMessages().clear();
		bob.getMessages().clear();
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	Player join(String name, boolean op) {
		line("join " + name);
		if (op)
			line("op " + name);
		return server.getPlayer(name);
	}

	void line(String line) {
		server.handleLine(line);
	}

	FileConfiguration config() {
		return ERSCommands.ers.config;
	}

	static String t(String key, Object... args) {
		String s = __(key);
		for (int i = 0; i < args.length; i++)
			s = s.replace("{" + i + "}", "" + args[i]);
		return s;
	}

	// runs a console line; true if the console got text (not a player's copy)
	boolean console(String command, String text) {
		// Only lines added after this count, so output from earlier commands cannot satisfy the
		// check.
		int n = server.getConsoleLines().size();
		line(command);
		List<String> added = server.getConsoleLines();
		// Console lines carry no colour codes and hold one line each, hence the strip and the
		// split.
		return added.subList(n, added.size()).containsAll(List.of(ChatColor.stripColor(text).split("\n")));
	}

	// the console printed text, line for line
	boolean printed(String text) {
		return server.getConsoleLines().containsAll(List.of(ChatColor.stripColor(text).split("\n")));
	}

	static String __(String key) {
		return Itl.__(key);
	}

	static String last(Player player) {
		List<String> messages = player.getMessages();
		// Returns null when there are no messages, so an equality check fails instead of throwing.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		// Children go first because File.delete fails on a non-empty directory.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
