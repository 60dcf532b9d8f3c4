// Stand-in for a Bukkit game server: loads one plug-in, holds its worlds and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    /** The console holds every permission and prints what it is sent, without colour codes. */
    private static final CommandSender CONSOLE = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message.replaceAll("\u00a7[0-9a-fk-or]", ""));
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    private final File folder;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    /**
     * Only one plug-in is held, and stop disables just that one, whereas a Bukkit server loads
     * every plug-in in its plugins folder.
     */
    private JavaPlugin plugin;

    public Server(File folder, String... worldNames) {
        this.folder = folder;
        for (String name : worldNames) {
            worlds.put(name, new World(this, name));
        }
        // Each new server silently replaces the static one, so start can run twice; Bukkit's
        // setServer throws once a server is set.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Reads plugin.yml from a jar or classes folder, then creates, loads and enables the main class. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            List<String> aliases = (List<String>) entry.getValue().getOrDefault("aliases", List.of());
            PluginCommand command = new PluginCommand(aliases, plugin);
            commands.put(entry.getKey(), command);
            for (String alias : aliases) {
                commands.put(alias, command);
            }
        }
        plugin.onLoad();
        plugin.setEnabled(true);
        return plugin;
    }

    /** A plug-in command or alias, with or without /, or weather <world> rain|clear. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = commands.get(label.toLowerCase());
        World world = words.length == 3 && label.equals("weather") ? worlds.get(words[1]) : null;
        if (command != null) {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } else if (world != null && words[2].matches("rain|clear")) {
            world.setStorm(words[2].equals("rain"));
            sender.sendMessage("Weather in " + world.getName() + ": " + (world.hasStorm() ? "rain" : "clear"));
        } else {
            sender.sendMessage("Unknown command: " + line.trim());
        }
    }

    public void stop() {
        plugin.setEnabled(false);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        Server server = new Server(new File("."), Arrays.copyOfRange(args, 1, args.length));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                server.dispatch(CONSOLE, line);
            }
        }
        server.stop();
    }
}
