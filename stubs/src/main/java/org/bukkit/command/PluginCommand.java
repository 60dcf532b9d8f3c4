// Stand-in for the Bukkit API: a command of plugin.yml.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final List<String> aliases;
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public PluginCommand(List<String> aliases, JavaPlugin owner) {
        this.aliases = aliases;
        this.owner = owner;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            // Sends a message and returns false here, whereas Bukkit throws a CommandException for
            // a disabled plug-in.
            sender.sendMessage("Cannot execute command '" + label + "': " + owner.getName() + " is disabled.");
            return false;
        }
        return executor.onCommand(sender, this, label, args);
    }
}
