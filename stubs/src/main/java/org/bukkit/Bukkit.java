// Stand-in for the Bukkit API's server access: the online players by name and the console.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	public static final Map<String, Player> players = new LinkedHashMap<>();
	private static final CommandSender console = new CommandSender("console", null);

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static Player getPlayerExact(String name) {
		return players.get(name);
	}

	public static void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
	}
}
