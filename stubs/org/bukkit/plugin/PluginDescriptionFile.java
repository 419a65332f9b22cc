// Stand-in for Bukkit's PluginDescriptionFile (the real API is not available here): what plugin.yml says (name, version, main, softdepend, commands).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name, version, main;
	private final List<String> softDepend = new ArrayList<>();
	// Each command's properties; "aliases" is always a List<String>
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> yml = new Yaml().load(stream);
		// A missing key becomes the text "null" here; Bukkit throws InvalidDescriptionException
		// when name, version or main is absent.
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		main = String.valueOf(yml.get("main"));
		if (yml.get("softdepend") instanceof List<?> list)
			list.forEach(o -> softDepend.add(String.valueOf(o)));
		if (yml.get("commands") instanceof Map<?, ?> map) {
			map.forEach((command, value) -> {
				Map<String, Object> props = new LinkedHashMap<>();
				if (value instanceof Map<?, ?> m)
					m.forEach((k, v) -> props.put(String.valueOf(k), v));
				List<String> aliases = new ArrayList<>();
				if (props.get("aliases") instanceof List<?> list)
					list.forEach(o -> aliases.add(String.valueOf(o)));
				else if (props.get("aliases") != null)
					aliases.add(props.get("aliases").toString());
				props.put("aliases", aliases);
				commands.put(String.valueOf(command), props);
			});
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public List<String> getSoftDepend() {
		return softDepend;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
