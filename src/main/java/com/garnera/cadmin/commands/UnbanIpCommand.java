/*
 * Removes an IP ban. Unlike the ban-IP command, the argument must itself be an address of four
 * dot-separated digit groups, and player names are not resolved. An address that has no ban gets
 * an error.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.Manager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UnbanIpCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            String ip = args[0];

            if (!ip.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b")) {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That is not a valid ip address!");
                return true;
            }

            if (!Manager.isIPBanned(ip)) {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That ip address is not banned!");
                return true;
            }

            Manager.unbanIP(ip);

            sender.sendMessage(ip + " has been unbanned!");
        }

        return true;
    }

    @Override
    public String getPermission() {

        return "cadmin.unbanip";
    }

    @Override
    public int getMinArgs() {

        return 1;
    }
}
