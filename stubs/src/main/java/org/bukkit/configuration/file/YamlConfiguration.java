// Stand-in for the Bukkit API: a FileConfiguration read from YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> values) {
        super(values);
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        Object data = new Yaml().load(reader);
        return new YamlConfiguration(data instanceof Map ? (Map<?, ?>) data : new HashMap<>());
    }
}
