// Stand-in for a Bukkit world: its name and weather, changed through a WeatherChangeEvent.
package org.bukkit;

import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Here a class holding only a name and storm flag; Bukkit's World is an interface.
 */
public class World {

    private final Server server;
    private final String name;
    private boolean storm;

    World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean hasStorm) {
        WeatherChangeEvent event = new WeatherChangeEvent(this, hasStorm);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            storm = hasStorm;
        }
    }
}
