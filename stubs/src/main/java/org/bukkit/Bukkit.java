// Stand-in for the Bukkit API's static access to the running server.
package org.bukkit;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
