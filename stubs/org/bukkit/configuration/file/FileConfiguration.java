// Stand-in for Bukkit's FileConfiguration (the real API is not available here): a tree of maps with dotted paths, read and written as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public Object get(String path) {
		Object at = root;
		for (String key : path.split("\\.")) {
			if (!(at instanceof Map<?, ?> map))
				return null;
			at = map.get(key);
		}
		return at;
	}

	// A null value removes the path; missing sections are made
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> at = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = at.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null)
					return;
				at.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			at = (Map<String, Object>) next;
		}
		if (value == null)
			at.remove(keys[keys.length - 1]);
		else
			at.put(keys[keys.length - 1], tree(value));
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public long getLong(String path) {
		return get(path) instanceof Number n ? n.longValue() : 0;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number n ? n.doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean b && b;
	}

	/**
	 * Keeps every non-null element as text, maps and nested lists included; Bukkit's getStringList
	 * keeps only strings and wrapped primitives.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
			for (Object v : values)
				if (v != null)
					list.add(v.toString());
		return list;
	}

	// The top keys, or with deep every dotted path
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		keys(root, "", deep, keys);
		return keys;
	}

	private static void keys(Map<?, ?> map, String prefix, boolean deep, Set<String> out) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			out.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof Map<?, ?> section)
				keys(section, prefix + e.getKey() + ".", true, out);
		}
	}

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), root.isEmpty() ? "" : new Yaml(options).dump(root), StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) {
		Object data = new Yaml().load(contents);
		// A top level that is not a map throws IllegalArgumentException here, and SnakeYAML's
		// parse errors pass through as they are; Bukkit's loadFromString throws
		// InvalidConfigurationException for both.
		if (data != null && !(data instanceof Map))
			throw new IllegalArgumentException("The top level of the YAML is not a map");
		root = data == null ? new LinkedHashMap<>() : (Map<String, Object>) tree(data);
	}

	public void load(Reader reader) throws IOException {
		StringWriter text = new StringWriter();
		reader.transferTo(text);
		loadFromString(text.toString());
	}

	public void load(InputStream stream) throws IOException {
		load(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	// Maps become sections: LinkedHashMaps with text keys
	private static Object tree(Object value) {
		if (!(value instanceof Map<?, ?> map))
			return value;
		Map<String, Object> section = new LinkedHashMap<>();
		map.forEach((k, v) -> section.put(String.valueOf(k), tree(v)));
		return section;
	}
}
