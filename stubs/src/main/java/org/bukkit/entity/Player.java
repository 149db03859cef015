// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    InetSocketAddress getAddress();

    /** Prints the kick and takes the player off the server. */
    void kickPlayer(String message);

    Location getLocation();

    void teleport(Location location);
}
