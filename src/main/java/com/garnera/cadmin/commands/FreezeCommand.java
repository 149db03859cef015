/*
 * Freezes an online player by adding their lowercased name to CAdmin's frozen set. PlayerListener
 * checks that set on every move and holds the player in place. An offline target, or a player who
 * is already frozen, is refused with an error.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.CAdmin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            // getPlayer resolves the argument to an online player, and the confirmation uses that
            // player's own name rather than the typed text.
            Player player = Bukkit.getPlayer(args[0]);

            if (player != null) {

                if (!CAdmin.isFrozen(player)) {

                    CAdmin.freezePlayer(player);
                    sender.sendMessage(player.getName() + " is now frozen!");
                } else {

                    sender.sendMessage(ChatColor.DARK_RED + "Error: That player is already frozen!");
                }
            } else {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not online!");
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
