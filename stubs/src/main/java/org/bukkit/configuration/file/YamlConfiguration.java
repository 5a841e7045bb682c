// Stand-in for the Bukkit API's YAML file configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			Map<String, Object> values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
		} catch (IOException e) {
			// Throws on read errors, whereas Bukkit logs them and returns an empty configuration.
			throw new UncheckedIOException(e);
		}
	}
}
