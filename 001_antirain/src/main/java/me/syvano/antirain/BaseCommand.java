/*
 * Handles the antirain command, which takes exactly one subcommand: toggle, reload, info or help.
 * Toggle and reload each check their own permission and send the no-permission text on failure.
 * Info and help have no permission check. Any other argument count or word falls through to a
 * one-line hint.
 */
package me.syvano.antirain;

import org.apache.commons.lang.StringUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class BaseCommand implements CommandExecutor {

    /**
     * The prefix strings are copied once here, so later changes to the statics in AntiRain are not
     * seen.
     */
    private final PluginDescriptionFile desc;
    private final String title;
    private final String noPerm;
    private final AntiRain plugin;

    public BaseCommand(AntiRain plugin) {
        this.plugin = plugin;
        this.desc = plugin.getPluginDesc();
        this.title = AntiRain.TITLE;
        this.noPerm = AntiRain.NO_PERM;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("toggle")) {
                if (sender.hasPermission("antirain.toggle")) {
                    plugin.toggle();
                    // Boolean.toString gives "true" or "false", and capitalize turns these into
                    // "True" or "False".
                    sender.sendMessage(title + Utils.colorize(" &aToggled: &b" + StringUtils.capitalize(Boolean.toString(plugin.getToggle()))));
                    return true;
                    
                } else {
                    sender.sendMessage(noPerm);
                    return true;

                }

            } else if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("antirain.reload")) {
                    plugin.reloadPluginConfig();
                    sender.sendMessage(title + Utils.colorize(" &aConfig Reloaded!"));
                    return true;
                    
                } else {
                    sender.sendMessage(noPerm);
                    return true;
                    
                }

            } else if (args[0].equalsIgnoreCase("info")) {
                sender.sendMessage(title);
                sender.sendMessage(Utils.colorize("&aToggled: &b") + StringUtils.capitalize(Boolean.toString(plugin.getToggle())));
                sender.sendMessage(Utils.colorize("&aDescription: &b") + desc.getDescription());
                sender.sendMessage(Utils.colorize("&aVersion: &b") + desc.getVersion());
                // Only the first author in the plugin description is shown.
                sender.sendMessage(Utils.colorize("&aAuthor: &b") + desc.getAuthors().get(0));
                sender.sendMessage(Utils.colorize("&aWebsite: &b") + desc.getWebsite());
                // label is the name or alias the sender typed, so the hint echoes it, for example
                // "/ar help".
                sender.sendMessage(Utils.colorize("&a  > Use &b/" + label + " help &afor a list of commands."));
                return true;

            } else if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage(title);
                sender.sendMessage(Utils.colorize("&aAvailable Commands:"));
                sender.sendMessage(Utils.colorize("&aAliases: &b[ar]"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " toggle &7- &bOn/Off switch"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " reload &7- &bReloads the config"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " info &7- &bDisplays plugin info"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " help &7- &bDisplays a list of commands"));
                return true;

            }

        }

        // Reached for zero arguments, for more than one argument, or for an unknown subcommand.
        sender.sendMessage(title + Utils.colorize(" &aUse &b/" + label + " help &afor a list of commands."));
        return true;

    }

}
