/*
 * Runs the plug-in from target/classes in PluginTestBase's server, as in the first module, but for
 * config version 2 and the prefix [AntiRain]. The tests expect a CONFIG_VERSION 1 config to be
 * backed up and replaced while the plug-in stays enabled and keeps the old dry worlds until a
 * reload. They also expect that turning the switch back on clears storms in the dry worlds that
 * exist.
 */
package me.syvano.antirain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.PluginTestBase;
import org.junit.jupiter.api.Test;

class AntiRainTest extends PluginTestBase {

    private static final String USAGE = "[AntiRain] Use /ar help for a list of commands.";

    @Test
    void startWritesConfigOnceAndStopDisables() throws Exception {
        start();
        assertEquals(read(new File("target/classes/config.yml")), read(dataFile("config.yml")));
        server.stop();
        assertTrue(log().matches("(?s).*Enabled!.*Disabled!.*"));

        writeConfig("CONFIG_VERSION: 2\ndryWorlds: [world_nether]\n");
        start();
        assertEquals("CONFIG_VERSION: 2\ndryWorlds: [world_nether]\n", read(dataFile("config.yml")));
    }

    @Test
    void configOfTheFirstVersionIsBackedUpAndKeptUntilReload() throws Exception {
        writeConfig("CONFIG_VERSION: 1\ndryWorlds: [world, world_nether]\n");
        start();
        assertEquals("CONFIG_VERSION: 1\ndryWorlds: [world, world_nether]\n", read(backup()));
        assertEquals(read(new File("target/classes/config.yml")), read(dataFile("config.yml")));
        // The backup's name must be followed by a quote and a hint to run the reload command, and
        // no disable message may be logged.
        assertTrue(log().matches("(?s).*" + backup().getName() + "'.*run '/antirain reload'.*"));
        assertFalse(log().contains("Disabled!"));
        // world_nether is still dry from the backed-up config; after the reload, the bundled
        // config that start wrote applies, and rain is allowed there.
        assertFalse(rains("world_nether", true));
        assertEquals(List.of("[AntiRain] Config Reloaded!"), type(true, "ar reload"));
        assertTrue(rains("world_nether", true));
    }

    @Test
    void rainIsBlockedOnlyInDryWorlds() throws Exception {
        start();
        assertFalse(rains("world", true));
        assertTrue(rains("world_nether", true));
        assertFalse(rains("world_nether", false));
    }

    @Test
    void toggleFlipsTheSwitchAndClearsLoadedDryWorlds() throws Exception {
        // world_the_end is not one of the server's worlds, yet toggling must still work; the
        // expected > shows that &6> is sent translated as §6>, which type strips.
        writeConfig("CONFIG_VERSION: 2\nprefix: '&6>'\ndryWorlds: [world_the_end, world]\n");
        start();
        assertEquals(List.of(">Toggled: False"), type(true, "ar toggle"));
        assertTrue(rains("world", true));
        assertTrue(rains("world_nether", true));
        assertEquals(List.of(">Toggled: True"), type(true, "/antirain toggle"));
        // hasStorm is read without setting any weather, so this checks what turning the switch on
        // did: the dry world lost its storm and the other kept it.
        assertFalse(Bukkit.getWorld("world").hasStorm());
        assertTrue(Bukkit.getWorld("world_nether").hasStorm());
        assertEquals(List.of("> You do not have permission to do this!"), type(false, "ar toggle"));
        assertFalse(rains("world", true));
    }

    @Test
    void reloadReadsTheEditedConfigForPermittedSendersOnly() throws Exception {
        start();
        writeConfig("CONFIG_VERSION: 2\ndryWorlds: [world, world_nether]\n");
        // Two spaces are expected, since the permission message brings its own leading space, as >
        // You shows with the prefix >.
        assertEquals(List.of("[AntiRain]  You do not have permission to do this!"), type(false, "ar reload"));
        assertTrue(rains("world_nether", true));
        // Clears world_nether so that the check after the reload starts from clear weather; a
        // cancelled storm would otherwise leave the earlier one in place.
        rains("world_nether", false);
        assertEquals(List.of("[AntiRain] Config Reloaded!"), type(true, "antirain reload"));
        assertFalse(rains("world_nether", true));
    }

    @Test
    void infoShowsThePluginDescription() throws Exception {
        start();
        assertEquals(List.of("[AntiRain]", "Toggled: True", "Description: " + plugin.getDescription().getDescription(),
                "Version: 2.0", "Author: Syvano", "Website: " + plugin.getDescription().getWebsite(),
                "  > Use /ar help for a list of commands."), type(true, "ar info"));
    }

    @Test
    void helpListsTheAliasesOfPluginYmlAndTheCommands() throws Exception {
        start();
        List<String> help = type(false, "antirain help");
        // The aliases come from the commands section of plugin.yml, which Server.load registers
        // for the command.
        assertEquals("Aliases: [ar]", help.get(2));
        assertEquals("  /antirain toggle - On/Off switch", help.get(3));
        assertEquals("  /antirain help - Displays a list of commands", help.get(6));
    }

    @Test
    void otherArgumentsGetTheUsageHint() throws Exception {
        start();
        assertEquals(List.of(USAGE, USAGE, USAGE), List.of(type(true, "ar").get(0), type(true, "ar toggle now").get(0),
                type(true, "ar foo").get(0)));
    }
}
