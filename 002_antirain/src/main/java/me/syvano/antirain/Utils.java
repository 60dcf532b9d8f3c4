/*
 * Translates '&' colour codes in chat text into Bukkit's colour format.
 */
package me.syvano.antirain;

import org.bukkit.ChatColor;

public final class Utils {

    private Utils() {

    }

    public static String colorize(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

}
