// Stand-in for the Bukkit API's configuration: YAML values, in file order, read and written on
// dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	@SuppressWarnings("unchecked")
	public FileConfiguration getConfigurationSection(String path) {
		return get(path) instanceof Map section ? new FileConfiguration(section) : null;
	}

	/**
	 * Ignores deep and returns the live backing map, unlike Bukkit, which returns a new map and,
	 * when deep is true, also lists nested paths.
	 */
	public Map<String, Object> getValues(boolean deep) {
		return values;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dump(values));
	}
}
