/*
 * Handles the plugin's single command by dispatching on exactly one argument: toggle, reload, info
 * or help. Toggle and reload check permission nodes built from AntiRain.PERM_PREFIX and send
 * NO_PERM when the check fails, while info and help need no permission. It flips and reads the
 * toggle through the plugin, the same state the weather listener checks. It uses AntiRain's static
 * strings, which onEnable sets before it registers this executor.
 */
package me.syvano.antirain;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Main command for AntiRain.
 */
public class MainCommand implements CommandExecutor {

    // values.
    private final PluginDescriptionFile desc; // Plugin description.
    private final AntiRain plugin;            // used to access plugin features.

    // methods.
    public MainCommand(AntiRain plugin) {
        this.plugin = plugin;
        // The description is read once here and reused by every info request.
        this.desc = plugin.getDescription();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 1) {

            if (args[0].equalsIgnoreCase("toggle")) {
                // The node is PERM_PREFIX followed by ".toggle", so it follows the lower-cased
                // plugin name.
                if (sender.hasPermission(AntiRain.PERM_PREFIX + ".toggle")) {
                    plugin.toggle();
                    sender.sendMessage(AntiRain.PREFIX + Utils.colorize("&aToggled: &b" + StringUtils.capitalize(Boolean.toString(plugin.getToggle()))));
                    // Turning the toggle on also ends storms already running in dry worlds,
                    // because the listener only cancels later changes to rain. Names with no
                    // loaded world are skipped, since getWorld returns null for them.
                    if(plugin.getToggle()) {
                        for(String worldName : plugin.getConfig().getStringList("dryWorlds")) {
                            World world = Bukkit.getWorld(worldName);
                            if(world != null && world.hasStorm()) {
                                world.setStorm(false);
                            }
                        }
                    }
                }
                else {
                    sender.sendMessage(AntiRain.NO_PERM);
                }
                // Returning true even on denial keeps Bukkit from also sending the command's usage
                // text.
                return true;
            }

            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission(AntiRain.PERM_PREFIX + ".reload")) {
                    // The listener reads dryWorlds on each event, so it sees the reloaded list at
                    // once; PREFIX and NO_PERM are not rebuilt here.
                    plugin.reloadConfig();
                    sender.sendMessage(AntiRain.PREFIX + Utils.colorize("&aConfig Reloaded!"));
                }
                else {
                    sender.sendMessage(AntiRain.NO_PERM);
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("info")) {
                sender.sendMessage(AntiRain.TITLE);
                sender.sendMessage(Utils.colorize("&aToggled: &b") + StringUtils.capitalize(Boolean.toString(plugin.getToggle())));
                sender.sendMessage(Utils.colorize("&aDescription: &b") + desc.getDescription());
                sender.sendMessage(Utils.colorize("&aVersion: &b") + desc.getVersion());
                sender.sendMessage(Utils.colorize("&aAuthor: &b") + desc.getAuthors().get(0));
                sender.sendMessage(Utils.colorize("&aWebsite: &b") + desc.getWebsite());
                // label is whatever alias the sender typed, so the hint repeats their own
                // spelling.
                sender.sendMessage(Utils.colorize("&a  > Use &b/" + label + " help &afor a list of commands."));
                return true;
            }

            if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage(AntiRain.TITLE);
                sender.sendMessage(Utils.colorize("&aAvailable Commands:"));
                sender.sendMessage(Utils.colorize("&aAliases: &b" + plugin.getMainCommand().getAliases()));
                sender.sendMessage(Utils.colorize("  &a/" + label + " toggle &7- &bOn/Off switch"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " reload &7- &bReloads the config"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " info &7- &bDisplays plugin info"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " help &7- &bDisplays a list of commands"));
                return true;
            }
        }
        // Reached for zero arguments, more than one, or an unknown word.
        sender.sendMessage(AntiRain.PREFIX + Utils.colorize("&aUse &b/" + label + " help &afor a list of commands."));
        return true;
    }
}
