package me.syvano.antirain;

import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class for AntiRain
 */
public class AntiRain extends JavaPlugin {

    // values
    // Logger.
    private Logger logger;

    // Main Command.
    private PluginCommand mainCommand;

    // Toggle.
    private boolean toggle;

    // resources
    public static String TITLE;       // Plugin title.
    public static String PREFIX;      // Used by Commands in plugin output.
    public static String PERM_PREFIX; // The prefix for Permissions.
    public static String NO_PERM;     // The no-permission message.

    // methods

    @Override
    public void onLoad() {
        // Rain blocking starts on with every server load; the toggle is held only in memory and
        // never written to the config.
        toggle = true;
    }

    @Override
    public void onEnable() {

        // Generates the config if missing.
        this.saveDefaultConfig();

        // Initialize static values.
        TITLE = Utils.colorize("&6&l[&5&l" + getName() + "&6&l]");
        // Built once at enable; the reload command does not recompute it.
        PREFIX = Utils.colorize(this.getConfig().getString("prefix"));
        // The lowercased plugin name is both the command name and the permission root, so
        // plugin.yml must declare a command by this name.
        PERM_PREFIX = this.getName().toLowerCase();
        NO_PERM = PREFIX + Utils.colorize(" &cYou do not have permission to do this!");

        // Initialize events.
        this.getServer().getPluginManager().registerEvents(new Events(this), this);

        // Initialize commands.
        mainCommand = getCommand(PERM_PREFIX);
        mainCommand.setExecutor(new MainCommand(this));

        // Logger.
        logger = getLogger();
        // Must be set before updateConfig, which logs through it.
        logger.info("Enabled!");

        // Update the config if outdated.
        updateConfig();
    }

    @Override
    public void onDisable() {
        logger.info("Disabled!");
    }

    // Main System Methods.

    /**
     * Gets the main command of AntiRain.
     * @return PluginCommand
     */
    public PluginCommand getMainCommand() {
        return this.mainCommand;
    }

    /**
     * Checks if the config needs to be updated and
     * backs the current one up.
     */
    private void updateConfig() {
        // A missing CONFIG_VERSION reads as 0. Any mismatch with the bundled copy, higher or
        // lower, triggers the backup.
        if(this.getConfig().getInt("CONFIG_VERSION") != YamlConfiguration.loadConfiguration(new InputStreamReader(this.getResource("config.yml"))).getInt("CONFIG_VERSION")) {
            File configFolder = getDataFolder();
            // The timestamp resolves only to the second, so two backups within one second get the
            // same name.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss");
            String dateAndTime = format.format(new Date());
            String configCopy = "config_backup_" + dateAndTime + ".yml";
            File config = new File(configFolder, "config.yml");
            // The rename must come first, because saveDefaultConfig writes only when config.yml is
            // absent.
            config.renameTo(new File(configFolder, configCopy));
            File oldVer = new File(configFolder, configCopy);
            // The loaded config still holds the old values until it is reloaded.
            saveDefaultConfig();
            logger.info("Your config.yml is outdated and has been backed up to '" + oldVer.getPath() + "'. \n" +
                    "A new config.yml has been created. Please reconfigure your new config file, then run '/" + AntiRain.PERM_PREFIX + " reload'.");
        }
    }

    /**
     * Gets the state of the toggle.
     * @return boolean
     */
    public boolean getToggle() {
        return toggle;
    }

    /**
     * Toggles the disabled rain.
     */
    public void toggle() {
        if(toggle) {
            toggle = false;
        }
        else {
            toggle = true;
        }
    }
}
