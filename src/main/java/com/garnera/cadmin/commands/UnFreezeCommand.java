/*
 * Unfreezes a player by removing their lowercased name from CAdmin's frozen set. An online target
 * is looked up as a player. Otherwise the typed name itself is checked, so a frozen name can be
 * cleared while that player is offline. This command uses the same permission node as freeze.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.CAdmin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnFreezeCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            Player player = Bukkit.getPlayer(args[0]);

            if (player != null) {

                if (CAdmin.isFrozen(player)) {

                    CAdmin.unfreezePlayer(player);
                    // The reply echoes the argument as typed, not the resolved player's name.
                    sender.sendMessage(args[0] + " is no longer frozen!");
                } else {

                    sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not frozen!");
                }

            } else {

                //Check if they are frozen
                if (CAdmin.isFrozen(args[0])) {

                    CAdmin.unFreezePlayer(args[0]);
                    sender.sendMessage(args[0] + " is no longer frozen!");
                } else {

                    sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not frozen!");
                }
            }
        }

        return true;
    }

    @Override
    public String getPermission() {

        return "cadmin.freeze";
    }

    @Override
    public int getMinArgs() {

        return 1;
    }
}
