/*
 * Bans an IP address. The first argument is taken as an address when it has four dot-separated
 * groups of one to three digits. Otherwise it must be the exact name of an online player, and that
 * player's current address is used. An address that is already banned is refused. The ban is then
 * recorded with the joined reason or a fixed default, and every online player connecting from that
 * address is kicked.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.Manager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BanIpCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            String ip = args[0];

            if (!ip.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b")) {

                //Check if it is a player name
                Player player = Bukkit.getPlayerExact(ip);

                if (player == null) {

                    sender.sendMessage(ChatColor.DARK_RED + "Error: That is not a valid ip address!");
                    return true;
                }

                ip = player.getAddress().getAddress().getHostAddress();
            }

            if (Manager.isIPBanned(ip)) {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That ip address is already banned!");
                return true;
            }

            String reason = "";

            if (args.length != 1) {

                for (int x = 1; x < args.length; x++) {

                    reason += args[x];

                    if (x != args.length - 1) {

                        reason += " ";
                    }
                }
            } else {

                reason = "Your IP address has been banned!";
            }

            //Ban the IP
            Manager.addIpBan(ip, reason);

            //Kick players that match the ip if they are online.

            for (Player player : Bukkit.getOnlinePlayers()) {

                // Host address strings are compared, so every online player sharing the banned
                // address is kicked, not only the one named.
                if (player.getAddress().getAddress().getHostAddress().equals(ip)) {

                    player.kickPlayer(reason);
                }
            }

            sender.sendMessage(ip + " is now banned!");
        }

        return true;
    }

    @Override
    public String getPermission() {

        return "cadmin.banip";
    }

    @Override
    public int getMinArgs() {

        return 1;
    }
}
