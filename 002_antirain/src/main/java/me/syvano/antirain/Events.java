package me.syvano.antirain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Class for handling AntiRain's events.
 */
public class Events implements Listener {

    // values.
    private final AntiRain plugin; // used to access plugin features.

    // methods.
    public Events(AntiRain plugin) { this.plugin = plugin; }

    /**
     * Checks if the weather is turning to rain, the plugin is toggled on
     * and the world is listed in "dryWorlds".
     * If all these conditions are met, then the weather change is cancelled.
     * @param event WeatherChangeEvent
     */
    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        // Only a change to rain is cancelled, so clearing always goes through. World names must
        // match exactly. The list is read on every event, so a reload applies at once.
        if(event.toWeatherState() && plugin.getToggle() && plugin.getConfig().getStringList("dryWorlds").contains(event.getWorld().getName())) {
            event.setCancelled(true);
        }
    }
}
