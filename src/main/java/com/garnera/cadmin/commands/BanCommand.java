/*
 * Handles a permanent name ban. A plain argument must name an online player, whose own name is
 * banned and who is then kicked with the reason. An argument starting with '!' bans the rest of it
 * as given, and the player does not need to be online. The reason is the remaining arguments
 * joined by single spaces, or the configured default when none are given. A name that already has
 * a permanent or temporary ban is refused.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.Manager;
import com.garnera.cadmin.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BanCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            String ban = args[0];
            // For "!Steve" the name is "Steve"; without the '!' the name is the argument itself.
            String name = ban.charAt(0) == '!' ? ban.substring(1) : ban;

            // This check uses the argument without any leading '!', before an online name is
            // resolved.
            if (Manager.isTempBanned(name) || Manager.isBanned(name)) {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That player is already banned!");
                return true;
            }

            //Check if the player is online
            if (ban.charAt(0) != '!') {

                Player player = Bukkit.getPlayer(ban);

                if (player == null) {

                    sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not online!");
                    sender.sendMessage(ChatColor.DARK_RED + "To ban an offline player: " + ChatColor.GOLD + "/ban !<name> [reason]");

                    return true;
                }

                // The matched player's own name is what gets banned and reported, not the typed
                // text.
                ban = player.getName();
            } else {

                ban = name;
            }

            String reason = "";

            if (args.length != 1) {

                // Joins args[1..] with single spaces: for ["Steve", "griefing", "at", "spawn"] the
                // reason is "griefing at spawn".
                for (int x = 1; x < args.length; x++) {

                    reason += args[x];

                    if (x != args.length - 1) {

                        reason += " ";
                    }
                }

            } else {

                reason = Config.get().getDefaultBanMessage();
            }

            //Ban the player
            Manager.addBan(ban, reason);

            //Kick the player if online
            Player player = Bukkit.getPlayerExact(ban);

            // Null when the banned name is not online, as with most '!' bans; the ban is recorded
            // either way.
            if (player != null) {

                player.kickPlayer(reason);
            }

            sender.sendMessage(ban + " is now banned!");
        }

        return true;
    }

    @Override
    public String getPermission() {

        return "cadmin.ban";
    }

    @Override
    public int getMinArgs() {

        return 1;
    }
}
