/*
 * Kicks an online player and records nothing. The kick message is the remaining arguments joined
 * by single spaces, or the configured default kick message when only the name is given. An offline
 * target only sends an error back to the sender.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            Player player = Bukkit.getPlayer(args[0]);

            if (player != null) {

                if (args.length != 1) {

                    String reason = "";

                    // For args ["Steve", "stop", "spamming"] the kick message is "stop spamming".
                    for (int x = 1; x < args.length; x++) {

                        reason += args[x];

                        if (x != args.length - 1) {

                            reason += " ";
                        }
                    }

                    player.kickPlayer(reason);
                } else {

                    player.kickPlayer(Config.get().getDefaultKickMessage());
                }

            } else {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not online!");
            }
        }

        // True is returned on every path, even after a refused permission or too few arguments,
        // because those checks send their own messages.
        return true;
    }

    @Override
    public String getPermission() {

        return "cadmin.kick";
    }

    @Override
    public int getMinArgs() {

        return 1;
    }
}
