// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        // Nothing is checked here; Bukkit's constructor throws InvalidDescriptionException when
        // name, main or version is missing.
        map = new Yaml().load(stream);
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getMain() {
        return (String) map.get("main");
    }

    public String getVersion() {
        return (String) map.get("version");
    }

    public String getDescription() {
        return (String) map.get("description");
    }

    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        return (List<String>) map.get("authors");
    }

    public String getWebsite() {
        return (String) map.get("website");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) map.get("commands");
    }
}
