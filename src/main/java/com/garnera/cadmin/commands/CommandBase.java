package com.garnera.cadmin.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Shared permission, argument and sender checks for the command executors; subclasses supply the
 * permission node and minimum argument count.
 */
public abstract class CommandBase {

    /**
     * Get the permission node that is required to execute this command.
     *
     * @return Permission that is needed to execute this command.
     */
    abstract String getPermission();

    /**
     * Get the minimum number of required arguments.
     *
     * @return Minimum number of arguments.
     */
    abstract int getMinArgs();

    /**
     * Get a player object from a command sender.
     *
     * @param sender The command sender.
     *
     * @return The player, or null if the sender was not a player.
     */
    protected Player getPlayer(CommandSender sender) {

        if (sender instanceof Player) {

            // Looks the player up again by name rather than casting the sender.
            return Bukkit.getPlayer(sender.getName());
        }

        return null;
    }

    /**
     * Verify that at least the minimum number of arguments were used.
     *
     * @return True if enough arguments were given.
     */
    protected boolean verifyArgs(Command command, CommandSender sender, String[] args) {

        // Only a lower bound is checked; extra arguments are allowed and usually joined into a
        // reason.
        if (args.length < getMinArgs()) {

            sender.sendMessage(ChatColor.RED + "Incorrect format!");
            // The usage text comes from the command's plugin.yml entry.
            sender.sendMessage(ChatColor.RED + "Usage: " + command.getUsage());
            return false;
        }

        return true;
    }

    /**
     * Verify that the sender has the required permission.
     *
     * @param sender The command sender to check.
     *
     * @return True if the sender has permission.
     */
    protected boolean verifyPermission(CommandSender sender) {

        // Sends the denial message itself, so callers just return when this is false.
        if (sender.hasPermission(getPermission())) {

            return true;
        }

        sender.sendMessage(ChatColor.RED + "You don't have permission to do that.");
        return false;
    }

    public enum senderType {

        PLAYER, CONSOLE, OTHER
    }

    /**
     * Get the command sender type.
     *
     * @param sender The command sender.
     *
     * @return The sender type. (Player, Console, Other)
     */
    protected senderType getSenderType(CommandSender sender) {

        // Player is tested first; any sender that is neither a player nor the console counts as
        // OTHER.
        if (sender instanceof Player) {

            return senderType.PLAYER;
        } else if (sender instanceof ConsoleCommandSender) {

            return senderType.CONSOLE;
        }

        return senderType.OTHER;
    }

    /**
     * Verify that the sender is an online player.
     *
     * @param sender The sender to check.
     *
     * @return True if the sender is player.
     */
    protected boolean verifyOnlinePlayer(CommandSender sender) {

        if (getSenderType(sender) == senderType.PLAYER) {

            return true;
        }

        // Messages the sender and returns false for any non-player sender, including the console.
        sender.sendMessage("That command can only be run ingame.");

        return false;
    }
}
