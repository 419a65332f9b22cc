// Stand-in for the Vault plug-in (the real one is not available here): installed, and does nothing.
package net.milkbowl.vault;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
}
