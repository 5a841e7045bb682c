/*
 * Plugin entry point that on enable keeps itself in a static field, writes the default config,
 * registers the grant command executor and loads data.yml into the shared static configuration
 * that the command uses for per-sender grant counts.
 */
package ru.melneLix.granter;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import ru.melneLix.granter.commands.grant_command;
import ru.melneLix.granter.utils.Config;

public class Manager extends JavaPlugin {
	
	public static FileConfiguration data;
	public static Manager inst;

	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§6Cracked and Leaked by SampleCrew (https://crew.example/samplecrew) | Usage SampleMark v1.1-DEV");
		inst = this;
		saveDefaultConfig();
		getCommand("grant").setExecutor(new grant_command());
		data = Config.get("data.yml");
	}
	
	/**
	 * Reads Messages.<key> from config.yml and turns '&' color codes into the section-sign codes
	 * chat uses.
	 */
	public String getMSG(String key) {
		 return ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages." + key));
	}
	
	public static Manager getInstance() {
		return inst;
	}
	
	
}
