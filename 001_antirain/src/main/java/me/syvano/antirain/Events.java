/*
 * Stops rain in chosen worlds by cancelling weather changes.
 */
package me.syvano.antirain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Events implements Listener {

    private final AntiRain plugin;

    public Events(AntiRain plugin) {
        this.plugin = plugin;

    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        // Only changes toward rain are cancelled, so rain that stops is let through.
        if (event.toWeatherState()) {
            if (plugin.getToggle()) {
                // The list is read on every event, so a reload takes effect at once.
                if (plugin.getPluginConfig().getStringList("dryWorlds").contains(event.getWorld().getName())) {
                    event.setCancelled(true);

                }

            }

        }

    }
}
