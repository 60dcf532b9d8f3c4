/*
 * Main plugin class. On load it builds the shared chat prefix and the no-permission message, and
 * switches rain blocking on. On enable it loads the config and registers the weather listener and
 * the antirain command. It then disables itself if the config version does not match. The toggle
 * flag and the cached config are the shared state that the listener and the command read through
 * the getters.
 */
package me.syvano.antirain;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiRain extends JavaPlugin {

    private FileConfiguration config;
    private PluginDescriptionFile desc;
    private Logger logger;
    /**
     * Held only in memory; onLoad sets it to true, so a toggle does not survive a restart.
     */
    private boolean toggle;
    /**
     * These statics are filled in onLoad, and BaseCommand copies them in its constructor, so the
     * command must be built after onLoad has run.
     */
    public static String TITLE;
    public static String NO_PERM;
    public static int CONFIG_VERSION;

    @Override
    public void onLoad() {
        TITLE = Utils.colorize("&6&l{&5&lAnti Rain&6&l}");
        NO_PERM = TITLE + Utils.colorize(" &cYou do not have permission to do this!");
        CONFIG_VERSION = 1;
        toggle = true;
    }

    @Override
    public void onEnable() {
        saveDefaultConfig();
        config = getConfig();
        desc = this.getDescription();

        getServer().getPluginManager().registerEvents(new Events(this), this);
        
        getCommand("antirain").setExecutor(new BaseCommand(this));

        logger = getLogger();
        logger.info("Enabled!");

        // Runs after the listener and the command are registered, so a version mismatch disables a
        // plugin that is already wired up.
        this.updateConfig();

    }

    @Override
    public void onDisable() {
        logger.info("Disabled!");
    }

    private void updateConfig() {
        // A config with no CONFIG_VERSION key reads as 0, which differs from 1, so it is treated
        // as outdated.
        if (config.getInt("CONFIG_VERSION") != CONFIG_VERSION) {
            File dataFolder = getDataFolder();
            DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss");
            Date date = new Date();
            String configBackupName = "config_backup_" + dateFormat.format(date) + ".yml";

            File oldConfig = new File(dataFolder, "config.yml");
            // The old file is renamed away first because saveDefaultConfig only writes the bundled
            // default when config.yml is absent.
            oldConfig.renameTo(new File(dataFolder, configBackupName));

            File backupConfig = new File(dataFolder, configBackupName);
            saveDefaultConfig();
            logger.info("Your config.yml is outdated and has been backed up to '" + backupConfig.getPath()
                    + "'. \nA new config.yml has been created. Please reconfigure your new config file, then restart your server.");
            setEnabled(false);
        }
    }

    public boolean getToggle() {
        return toggle;

    }   

    public FileConfiguration getPluginConfig() {
        return config;

    }

    public PluginDescriptionFile getPluginDesc() {
        return desc;

    }

    public void toggle() {
        if (toggle) {
            toggle = false;

        } else {
            toggle = true;

        }

    }

    public void reloadPluginConfig() {
        // reloadConfig rereads the file from disk, and the cached field is then reassigned so that
        // the listener sees the new dryWorlds list.
        this.reloadConfig();
        this.config = getConfig();

    }

}
