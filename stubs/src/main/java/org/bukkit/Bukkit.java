// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    // Set by StandInServer.
    static final List<Player> players = new ArrayList<Player>();
    static PluginManager pluginManager;

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {

        return pluginManager;
    }

    /** A copy, so a caller may kick players while it walks it. */
    public static Collection<? extends Player> getOnlinePlayers() {

        return new ArrayList<Player>(players);
    }

    /** The online player of that name, ignoring case. */
    public static Player getPlayerExact(String name) {

        for (Player player : players) {

            if (player.getName().equalsIgnoreCase(name)) {

                return player;
            }
        }

        return null;
    }

    /** The online player of that name, else the first whose name starts with it, ignoring case. */
    public static Player getPlayer(String name) {

        Player exact = getPlayerExact(name);

        if (exact != null) {

            return exact;
        }

        for (Player player : players) {

            // Unlike Bukkit, which picks the prefix match nearest in length, this returns the
            // first.
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {

                return player;
            }
        }

        return null;
    }
}
