// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

    /**
     * Bukkit also has the KICK_FULL, KICK_WHITELIST and KICK_OTHER results.
     */
    public enum Result {

        ALLOWED, KICK_BANNED
    }

    private final Player player;
    private final InetAddress address;
    private Result result = Result.ALLOWED;
    private String message = "";

    public PlayerLoginEvent(Player player, InetAddress address) {

        this.player = player;
        this.address = address;
    }

    public Player getPlayer() {

        return player;
    }

    public InetAddress getAddress() {

        return address;
    }

    public void disallow(Result result, String message) {

        this.result = result;
        this.message = message;
    }

    public Result getResult() {

        return result;
    }

    public String getKickMessage() {

        return message;
    }
}
