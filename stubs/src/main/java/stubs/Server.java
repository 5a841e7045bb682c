// Stand-in for the server that loads the plug-in: enables it, then runs each line of standard input.
package stubs;

import java.util.Arrays;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			run(plugin, input.nextLine().split(" "));
		}
	}

	// "join <name> <group> [<permission> ...]" or "<name> <command> [<arg> ...]"
	public static void run(JavaPlugin plugin, String... words) {
		if (words[0].equals("join")) {
			Player player = new Player(words[1], Set.of(Arrays.copyOfRange(words, 3, words.length)));
			Bukkit.players.put(words[1], player);
			PermissionsEx.getUser(player).setGroups(new String[] {words[2]});
		} else {
			PluginCommand command = plugin.getCommand(words[1]);
			// The boolean onCommand returns is ignored, whereas Bukkit sends the command's usage
			// message when it is false.
			command.getExecutor().onCommand(words[0].equals("console") ? Bukkit.getConsoleSender() : Bukkit.getPlayerExact(words[0]), command, words[1], Arrays.copyOfRange(words, 2, words.length));
		}
	}
}
