// Stand-in for the Bukkit API's plug-in base class; its files are in plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			getDataFolder().mkdirs();
			try {
				Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Loads only the file, unlike Bukkit, which also sets the jar's config.yml as
			// defaults.
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}

	public PluginCommand getCommand(String name) {
		return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
	}
}
