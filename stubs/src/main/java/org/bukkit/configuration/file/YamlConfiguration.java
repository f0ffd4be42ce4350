// Stand-in for Bukkit's API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	private final Object root;

	private YamlConfiguration(Object root)
	{
		this.root = root;
	}

	public static YamlConfiguration loadConfiguration(File file)
	{
		try (Reader in = new FileReader(file))
		{
			return new YamlConfiguration(new Yaml().load(in));
		} catch (Exception ex) {
			// Any read or parse failure silently gives an empty configuration; Bukkit logs an
			// error unless the file is missing.
			return new YamlConfiguration(Collections.emptyMap());
		}
	}

	private Object get(String path)
	{
		Object node = root;
		for (String key : path.split("\\."))
		{
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public boolean getBoolean(String path)
	{
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def)
	{
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public int getInt(String path, int def)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}
}
