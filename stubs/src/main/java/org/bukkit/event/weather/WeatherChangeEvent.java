// Stand-in for the Bukkit API: fired before a world's weather changes; a handler may cancel it.
package org.bukkit.event.weather;

import org.bukkit.World;

public class WeatherChangeEvent {

    private final World world;
    private final boolean to;
    private boolean cancelled;

    public WeatherChangeEvent(World world, boolean to) {
        this.world = world;
        this.to = to;
    }

    public World getWorld() {
        return world;
    }

    /** True when the world is turning to rain. */
    public boolean toWeatherState() {
        return to;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
