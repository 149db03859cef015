/*
 * Gates logins and enforces freezing. At login, a permanent name ban, an IP ban and a temporary
 * ban are checked in that order, and the first one found refuses entry with that ban's stored
 * reason. A temporary ban that has passed its expiry is removed instead, and the login goes on. A
 * frozen player's move is undone by setting its destination back to where it started.
 */
package com.garnera.cadmin;

import com.garnera.cadmin.bans.TempBan;
import com.garnera.cadmin.config.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onLogin(PlayerLoginEvent event) {

        String name = event.getPlayer().getName();
        String ip = event.getAddress().getHostAddress();

        //Check if they are permanently banned
        if (Manager.isBanned(event.getPlayer().getName())) {

            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, Manager.getBan(name).getReason());
        }

        //Check if their ip is banned
        else if (Manager.isIPBanned(ip)) {

            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, Manager.getIpBan(ip).getReason());
        }

        //Check if they are temp-banned
        else if (Manager.isTempBanned(name)) {

            TempBan t = Manager.getTempBan(name);

            // Expiry is in epoch milliseconds, and the test is strictly greater, so at exactly the
            // expiry instant the ban still holds.
            if (System.currentTimeMillis() > t.getExpiry()) {

                //Ban expired, unban them.
                Manager.unTempBan(name);
                return;
            }

            String banTime = Config.get().getDateFormat().format(t.getExpiry());

            // Temporary-ban reasons are stored with the <t> placeholder intact, so it is filled
            // here with the formatted expiry time.
            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, Manager.getTempBan(name).getReason().replaceAll("<t>", banTime));
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {

        if (CAdmin.isFrozen(event.getPlayer())) {

            event.setTo(event.getFrom());
        }
    }
}
