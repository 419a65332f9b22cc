/*
 * Spawns mobs for the creature command. One argument spawns a single creature of the named type on
 * top of the block the player is looking at, and two arguments spawn a counted batch there. Three
 * arguments spawn custom-named skeletons, cows or zombies at the player's own position through the
 * skeleton, cow and zombie helpers. Every path needs erscommands.creature. The plugin config value
 * creature.maxCreatureSpawnLimit caps the counts, and CreatureList maps the typed name to a
 * CreatureType.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.CreatureList;
import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Cow;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

public class CommandCreature extends ICommand {

	public static ERSCommands ers;

	public CommandCreature(ERSCommands instance) {
		ers = instance;
	}

	public void run(CommandSender sender, Command command, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Itl.__("error") + Itl.__("exceptionPlayerOnlyCommand"));
			return;
		}
		User user = new User((Player) sender);
		if (!user.isPermitted("erscommands.creature")) {
			user.sendMsg(Itl.__("noPermission"));
			return;
		}
		if (args.length == 0) {
			user.sendMsg(Itl.__("usageCreature"));
		} else if (args.length == 1) {
			// An unknown name yields null here and is reported before anything spawns.
			CreatureType creature = CreatureList.getCreature(args[0]);
			if (creature == null) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionInvalidCreature"));
			} else if (ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit") == 0) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionMaxSpawnLimit"));
			} else {
				World world = user.world();
				// Looks along the player's sight up to 250 blocks. An air result means nothing
				// solid was hit within that range.
				Block block = user.block(null, 250);
				if ((block.isEmpty()) || (block.getType() == Material.AIR)) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionBlockNotInRange"));
					return;
				}
				Location blockP1 = block.getLocation();
				// Raised by one so the creature stands on the targeted block instead of inside it:
				// a block at y 64 gives a spawn at y 65.
				blockP1.setY(blockP1.getY() + 1.0);
				world.spawnCreature(blockP1, creature);
				user.sendMsg(Itl.__("creatureCreatureSpawned").replace("{0}", "1").replace("{1}", args[0].toLowerCase()));
			}
		} else if (args.length == 2) {
			CreatureType creature = CreatureList.getCreature(args[0]);
			if (creature == null) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionInvalidCreature"));
			} else {
				int amount;
				try {
					// Any parse failure, such as "ten" or a value beyond int range, ends the
					// command with an invalid-number message.
					amount = Integer.parseInt(args[1]);
				} catch (Exception ignored) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
					return;
				}
				// Only amounts above the limit are refused: with a limit of 10, 10 is accepted and
				// 11 rejected. A zero or negative amount passes and the loop below then spawns
				// nothing.
				if (ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit") < amount) {
					user.sendMsg(Itl.__("error") + Itl.__("exceptionMaxSpawnLimit").replace("{0}", String.valueOf(ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit"))));
				} else {
					World world = user.world();
					Block block = user.block(null, 250);
					if ((block.isEmpty()) || (block.getType() == Material.AIR)) {
						user.sendMsg(Itl.__("error") + Itl.__("exceptionBlockNotInRange"));
						return;
					}
					Location blockP1 = block.getLocation();
					blockP1.setY(blockP1.getY() + 1.0);
					// Every creature in the batch spawns at the same location.
					for (int i = 0; i < amount; i++) {
						world.spawnCreature(blockP1, creature);
					}
					// The count in the reply is the raw argument text, not the parsed number.
					user.sendMsg(Itl.__("creatureCreatureSpawned").replace("{0}", args[1]).replace("{1}", args[0].toLowerCase()));
				}
			}
		} else if (args.length == 3) {
			// Turn &-colour codes into section signs and underscores into spaces
			String coloredName = args[2].replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2").replace("_", " ");
			int amount;
			try {
				amount = Integer.parseInt(args[1]);
			} catch (Exception ignored) {
				user.sendMsg(Itl.__("error") + Itl.__("exceptionInvalidNumber"));
				return;
			}
			// Matching uses contains, so any argument holding one of these words reaches that
			// branch; for example, babycow spawns cows. A name typed as &cBig_Bob arrives as §cBig
			// Bob. Any other type gets no reply.
			if (args[0].contains("skeleton")) {
				// Called with the name always visible and air in every equipment slot.
				skeleton(user, coloredName, amount, true, Material.AIR, Material.AIR, Material.AIR, Material.AIR, Material.AIR);
			} else if (args[0].contains("cow")) {
				// Called with no age lock and adult cows.
				cow(user, coloredName, amount, true, false, false);
			} else if (args[0].contains("zombie")) {
				zombie(user, coloredName, amount, true, Material.AIR, Material.AIR, Material.AIR, Material.AIR, Material.AIR);
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("creature")) {
			run(sender, command, args);
		}
		return true;
	}

	/**
	 * Spawns amount skeletons one block above the player's feet, each with the given custom name
	 * and visibility. It then reports the count, name and visibility through creatureSpawn1. The
	 * limit check runs before the loop, so an over-limit request spawns none.
	 */
	public void skeleton(User user, String name, int amount, boolean nameAlwaysVisable, Material hand, Material helm, Material chest, Material legs, Material boot) {
		// Uses the player's own coordinates, not the targeted block used by the one- and
		// two-argument forms.
		Location loc = new Location(user.world(), user.x(), user.y() + 1.0, user.z());
		if (ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit") < amount) {
			user.sendMsg(Itl.__("error") + Itl.__("exceptionMaxSpawnLimit").replace("{0}", String.valueOf(ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit"))));
			return;
		}
		for (int i = 0; i < amount; i++) {
			Skeleton skel = user.world().spawn(loc, Skeleton.class);
			skel.setCustomName(name);
			skel.setCustomNameVisible(nameAlwaysVisable);
			// Each skeleton is given a bow whatever hand was passed in. The other four slots use
			// the arguments as given.
			hand = Material.BOW;
			skel.getEquipment().setItemInHand(new ItemStack(hand));
			skel.getEquipment().setHelmet(new ItemStack(helm));
			skel.getEquipment().setChestplate(new ItemStack(chest));
			skel.getEquipment().setLeggings(new ItemStack(legs));
			skel.getEquipment().setBoots(new ItemStack(boot));
		}
		user.sendMsg(Itl.__("creatureSpawn1").replace("{0}", String.valueOf(amount)).replace("{1}", "skeleton").replace("{2}", name).replace("{3}", String.valueOf(nameAlwaysVisable)));
	}

	@SuppressWarnings("deprecation")
	public void cow(User user, String name, int amount, boolean nameAlwaysVisable, boolean ageLock, boolean baby) {
		Location loc = new Location(user.world(), user.x(), user.y() + 1.0, user.z());
		if (ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit") < amount) {
			user.sendMsg(Itl.__("error") + Itl.__("exceptionMaxSpawnLimit").replace("{0}", String.valueOf(ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit"))));
			return;
		}
		for (int i = 0; i < amount; i++) {
			Cow cow = user.world().spawn(loc, Cow.class);
			cow.setCustomName(name);
			cow.setCustomNameVisible(nameAlwaysVisable);
			cow.setAgeLock(ageLock);
			if (baby) {
				cow.setBaby();
			}
		}
		// creatureSpawn2 takes visibility in {3}, age lock in {4} and the baby flag in {5}.
		user.sendMsg(Itl.__("creatureSpawn2").replace("{0}", String.valueOf(amount)).replace("{1}", "cow").replace("{2}", name).replace("{4}", String.valueOf(ageLock)).replace("{3}", String.valueOf(nameAlwaysVisable)).replace("{5}", String.valueOf(baby)));
	}

	/**
	 * Follows the same steps as skeleton but keeps the hand item passed in, so calls from run
	 * leave every slot as air.
	 */
	public void zombie(User user, String name, int amount, boolean nameAlwaysVisable, Material hand, Material helm, Material chest, Material legs, Material boot) {
		Location loc = new Location(user.world(), user.x(), user.y() + 1.0, user.z());
		if (ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit") < amount) {
			user.sendMsg(Itl.__("error") + Itl.__("exceptionMaxSpawnLimit").replace("{0}", String.valueOf(ERSCommands.getInstance().getConfig().getInt("creature.maxCreatureSpawnLimit"))));
			return;
		}
		for (int i = 0; i < amount; i++) {
			Zombie zombie = user.world().spawn(loc, Zombie.class);
			zombie.setCustomName(name);
			zombie.setCustomNameVisible(nameAlwaysVisable);
			zombie.getEquipment().setItemInHand(new ItemStack(hand));
			zombie.getEquipment().setHelmet(new ItemStack(helm));
			zombie.getEquipment().setChestplate(new ItemStack(chest));
			zombie.getEquipment().setLeggings(new ItemStack(legs));
			zombie.getEquipment().setBoots(new ItemStack(boot));
		}
		user.sendMsg(Itl.__("creatureSpawn1").replace("{0}", String.valueOf(amount)).replace("{1}", "zombie").replace("{2}", name).replace("{3}", String.valueOf(nameAlwaysVisable)));
	}
}
