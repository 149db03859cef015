/*
 * Issues a warning to an online player. The words after the name form the reason, and
 * Manager.addWarning records the warning under the player's exact name. The count it returns is
 * shown both to the warned player, along with the quoted reason, and to the sender. This command
 * only sends messages and kicks no one.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.Manager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarnCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            Player player = Bukkit.getPlayer(args[0]);

            if (player != null) {

                String reason = "";

                // getMinArgs is 2, so at least one word always follows the name; for ["Steve",
                // "no", "caps"] the reason is "no caps".
                for (int x = 1; x < args.length; x++) {

                    reason += args[x];

                    if (x != args.length - 1) {

                        reason += " ";
                    }
                }

                // The int returned here is the warning count that both the player's message and
                // the sender's message report.
                int warnings = Manager.addWarning(player.getName());

                //Send message to the player
                player.sendMessage(ChatColor.DARK_RED + "Notice: You have received a warning for:");
                player.sendMessage(ChatColor.DARK_RED + "\"" + reason + "\"");
                player.sendMessage(ChatColor.DARK_RED + "You now have " + ChatColor.GOLD + warnings + ChatColor.DARK_RED + " warnings.");

                sender.sendMessage("You warned player " + player.getName());
                sender.sendMessage("They now have " + warnings + " warnings");

            } else {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not online!");
            }
        }

        return true;
    }

    @Override
    public String getPermission() {

        return "cadmin.warn";
    }

    @Override
    public int getMinArgs() {

        return 2;
    }
}
