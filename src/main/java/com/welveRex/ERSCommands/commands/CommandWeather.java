/*
 * Handles the weather command by setting a world's storm and thunder flags and reporting the
 * result through localized Itl messages. Players need the erscommands.weather permission. With one
 * argument they act on their own world, and with two on a named world; the console must always
 * name a world. The clear option also sets a random weather duration. The static ers field, set by
 * the constructor, supplies the server used to look up named worlds.
 */
package com.welveRex.ERSCommands.commands;

import com.welveRex.ERSCommands.ERSCommands;
import com.welveRex.ERSCommands.Itl;
import com.welveRex.ERSCommands.User;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWeather extends ICommand {

	/**
	 * Shared by every instance, this holds the last plugin passed to the constructor. It must be
	 * set before run looks up a named world.
	 */
	public static ERSCommands ers;
	
	public CommandWeather (ERSCommands instance) {
		ers = instance;
	}
	
	@Override
	public void run(CommandSender sender, Command cmd, String[] args) {
		if (sender instanceof Player) {
			User user = new User((Player) sender);
			if (user.isPermitted("erscommands.weather")) {
				// A player with no arguments gets the usage text. With three or more arguments
				// none of the branches below match, and nothing is sent.
				if (args.length == 0){
					sender.sendMessage(Itl.__("usageWeather"));
				}
				else if (args.length == 1){
					String type = args[0];
					// Each weather word maps to two flags: sun clears both, storm or rain sets
					// only the storm flag, and thunder or lightning sets both; the {0} placeholder
					// receives the world name.
					if (type.equalsIgnoreCase("sun") || type.equalsIgnoreCase("sunny"))
					{
						user.world().setThundering(false);
						user.world().setStorm(false);
						user.sendMsg(Itl.__("weatherSunny").replace("{0}", user.world().getName()));
					}
					else if(type.equalsIgnoreCase("storm") || type.equalsIgnoreCase("rain"))
					{
						user.world().setThundering(false);
						user.world().setStorm(true);
						user.sendMsg(Itl.__("weatherRaining").replace("{0}", user.world().getName()));
					}
					else if(type.equalsIgnoreCase("thunder") || type.equalsIgnoreCase("lightning"))
					{
						user.world().setThundering(true);
						user.world().setStorm(true);
						user.sendMsg(Itl.__("weatherThundering").replace("{0}", user.world().getName()));
					}
					else if (type.equalsIgnoreCase("clear"))
					{
						user.world().setThundering(false);
						user.world().setStorm(false);
						Random random = new Random();
						// duration in seconds, converted to ticks below
						int dura = 300 + random.nextInt(699);
						user.world().setWeatherDuration(dura * 20);
						// The {1} placeholder in the message gets the duration in seconds, not
						// ticks.
						user.sendMsg(Itl.__("weatherClear").replace("{0}", user.world().getName()).replace("{1}", ""+dura));
					}
					else
					{
						user.sendMsg(Itl.__("error") + Itl.__("exceptionUnknownWeather"));
					}
				}
				else if (args.length == 2){
					// The second argument names the target world, and an unknown name stops the
					// command before any weather is changed.
					World world = ers.getServer().getWorld(args[1]);
					if (world == null) {
						user.sendMsg(Itl.__("error") + Itl.__("exceptionWorldNotFound"));
						return;
					}
					String type = args[0];
					
					if (type.equalsIgnoreCase("sun") || type.equalsIgnoreCase("sunny"))
					{
						world.setThundering(false);
						world.setStorm(false);
						user.sendMsg(Itl.__("weatherSunny").replace("{0}", world.getName()));
					}
					else if(type.equalsIgnoreCase("storm") || type.equalsIgnoreCase("rain"))
					{
						world.setThundering(false);
						world.setStorm(true);
						user.sendMsg(Itl.__("weatherRaining").replace("{0}", world.getName()));
					}
					else if(type.equalsIgnoreCase("thunder") || type.equalsIgnoreCase("lightning"))
					{
						world.setThundering(true);
						world.setStorm(true);
						user.sendMsg(Itl.__("weatherThundering").replace("{0}", world.getName()));
					}
					else if (type.equalsIgnoreCase("clear"))
					{
						world.setThundering(false);
						world.setStorm(false);
						Random random = new Random();
						int dura = 300 + random.nextInt(699);
						world.setWeatherDuration(dura * 20);
						user.sendMsg(Itl.__("weatherClear").replace("{0}", world.getName()).replace("{1}", ""+dura ));
					}
					else
					{
						user.sendMsg(Itl.__("error") + Itl.__("exceptionUnknownWeather"));
					}
				}
			}
			else { user.sendMsg(Itl.__("noPermission")); }
		}
		else {
			// Console senders skip the permission check and have no world of their own, so zero or
			// one argument shows the console usage, and arguments past the second are ignored.
			if (args.length <= 1){
				sender.sendMessage(Itl.__("consoleUsageWeather"));
			}
			else if (args.length >= 2){
				
				World world = ers.getServer().getWorld(args[1]);
				if (world == null) {
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionWorldNotFound"));
					return;
				}
				String type = args[0];
				
				if (type.equalsIgnoreCase("sun") || type.equalsIgnoreCase("sunny"))
				{
					world.setThundering(false);
					world.setStorm(false);
					sender.sendMessage(Itl.__("weatherSunny").replace("{0}", world.getName()));
				}
				else if(type.equalsIgnoreCase("storm") || type.equalsIgnoreCase("rain"))
				{
					world.setThundering(false);
					world.setStorm(true);
					sender.sendMessage(Itl.__("weatherRaining").replace("{0}", world.getName()));
				}
				else if(type.equalsIgnoreCase("thunder") || type.equalsIgnoreCase("lightning"))
				{
					world.setThundering(true);
					world.setStorm(true);
					sender.sendMessage(Itl.__("weatherThundering").replace("{0}", world.getName()));
				}
				else if (type.equalsIgnoreCase("clear"))
				{
					world.setThundering(false);
					world.setStorm(false);
					Random random = new Random();
					int dura = 300 + random.nextInt(699);
					world.setWeatherDuration(dura * 20);
					sender.sendMessage(Itl.__("weatherClear").replace("{0}", world.getName()).replace("{1}", ""+dura ));
				}
				else
				{
					sender.sendMessage(Itl.__("error") + Itl.__("exceptionUnknownWeather"));
				}
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("weather")) {
			// Only a command named weather reaches run. True is returned in every case, so Bukkit
			// never prints the usage line itself.
			run(sender, cmd, args);
		}
		return true;
	}

}
