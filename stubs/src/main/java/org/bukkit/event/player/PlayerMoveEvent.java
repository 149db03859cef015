// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Cannot be cancelled here, unlike Bukkit's move event.
 */
public class PlayerMoveEvent {

    private final Player player;
    private final Location from;
    private Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {

        this.player = player;
        this.from = from;
        this.to = to;
    }

    public Player getPlayer() {

        return player;
    }

    public Location getFrom() {

        return from;
    }

    public Location getTo() {

        return to;
    }

    public void setTo(Location to) {

        this.to = to;
    }
}
