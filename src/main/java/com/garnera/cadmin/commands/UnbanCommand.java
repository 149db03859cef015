/*
 * Lifts a player's name ban. The name is used exactly as typed. If the name has neither a
 * permanent nor a temporary ban, an error is sent; otherwise both kinds are removed. Tab
 * completion offers banned names for the first argument.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.Manager;
import com.garnera.cadmin.bans.Ban;
import com.garnera.cadmin.bans.TempBan;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class UnbanCommand extends CommandBase implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            String ban = args[0];

            if (!Manager.isBanned(ban) && !Manager.isTempBanned(ban)) {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not banned!");
                return true;
            }

            // Both removals run whichever ban exists, so the one command clears either kind.
            Manager.unban(ban);
            Manager.unTempBan(ban);
            sender.sendMessage(ban + " has been unbanned!");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        ArrayList<String> banned = new ArrayList<String>();

        // Only the first argument is completed; any later argument gets null instead of a list.
        if (args.length > 1) {

            return null;
        }

        String arg = args[args.length - 1];

        for (TempBan tb : Manager.getTempBans()) {

            //Offer names that match the typed text over their common length
            String n = tb.getName();

            boolean skip = false;

            // Only the overlap of the typed text and the name is compared, and case matters. "Ste"
            // and "Steven" both match Steve, but "ste" does not. Empty typed text matches every
            // name.
            for (int x = 0; x < Math.min(arg.length(), n.length()); x++) {

                if (arg.charAt(x) != n.charAt(x)) {

                    skip = true;
                }
            }

            if (!skip) {

                banned.add(n);
            }
        }

        // Permanent bans are scanned the same way, and a name is added once for each list it
        // appears in.
        for (Ban b : Manager.getBans()) {

            String n = b.getName();

            boolean skip = false;

            for (int x = 0; x < Math.min(arg.length(), n.length()); x++) {

                if (arg.charAt(x) != n.charAt(x)) {

                    skip = true;
                }
            }

            if (!skip) {

                banned.add(n);
            }
        }


        return banned;
    }

    @Override
    public String getPermission() {

        return "cadmin.unban";
    }

    @Override
    public int getMinArgs() {

        return 1;
    }
}
