// Test support for the plug-in modules: starts the module's plug-in through the stand-in server, as
// its start does, in a temporary folder, and records what it logs and answers.
package org.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

public abstract class PluginTestBase {

    @TempDir
    protected File folder;
    protected Server server;
    protected JavaPlugin plugin;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Logger logger = Logger.getLogger("AntiRain");
    private final StreamHandler handler = new StreamHandler(log, new SimpleFormatter());

    /** Starts the module's built classes with the worlds world and world_nether. */
    protected void start() throws Exception {
        logger.addHandler(handler);
        server = new Server(folder, "world", "world_nether");
        plugin = server.load(new File("target/classes"));
    }

    @AfterEach
    void removeHandler() {
        logger.removeHandler(handler);
    }

    /** What the plug-in has logged so far. */
    protected String log() {
        handler.flush();
        return log.toString();
    }

    protected String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }

    /** The one config_backup_<MM-dd-yyyy_HH-mm-ss>.yml in the data folder. */
    protected File backup() {
        File[] backups = dataFile("").listFiles((dir, name) -> name.matches("config_backup_\\d\\d-\\d\\d-\\d{4}_\\d\\d-\\d\\d-\\d\\d\\.yml"));
        assertEquals(1, backups.length);
        return backups[0];
    }

    protected File dataFile(String name) {
        return new File(folder, "plugins/AntiRain/" + name);
    }

    protected void writeConfig(String yaml) throws IOException {
        dataFile("").mkdirs();
        Files.writeString(dataFile("config.yml").toPath(), yaml);
    }

    /** Types a console line as a sender with or without every permission; returns the answers without colour codes. */
    protected List<String> type(boolean permitted, String line) {
        List<String> answers = new ArrayList<>();
        server.dispatch(new CommandSender() {
            @Override
            public void sendMessage(String message) {
                answers.add(message.replaceAll("\u00a7.", ""));
            }

            @Override
            public boolean hasPermission(String name) {
                return permitted;
            }
        }, line);
        return answers;
    }

    /** Sets the weather of a world and tells whether it then rains. */
    protected boolean rains(String world, boolean storm) {
        Bukkit.getWorld(world).setStorm(storm);
        return Bukkit.getWorld(world).hasStorm();
    }
}
