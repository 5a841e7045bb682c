/*
 * Reads and writes named YAML files in the data folder of Manager.getInstance(); get rereads the
 * file on every call, so edits last only through save.
 */
package ru.melneLix.granter.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.melneLix.granter.Manager;

public class Config {

	public static FileConfiguration get(String name) {
		return YamlConfiguration.loadConfiguration(new File(Manager.getInstance().getDataFolder(), name));
	}

	public static void save(FileConfiguration config, String name) {
		try {
			config.save(new File(Manager.getInstance().getDataFolder(), name));
		} catch (IOException e) {
			// A failed write is only printed, and the caller is not told.
			e.printStackTrace();
		}
	}
}
