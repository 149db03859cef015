/*
 * Handles a timed ban. The target is resolved as in the permanent ban command: a plain name must
 * be online and the player's exact name is used, while a leading '!' takes the rest of the
 * argument as given. The second argument is parsed into minutes, hours and days, which are added
 * to the current time to give an expiry in epoch milliseconds. An online player is kicked before
 * the ban is recorded. The stored reason keeps any <t> placeholder, which is filled with the
 * formatted expiry in the kick message here and again at each refused login.
 */
package com.garnera.cadmin.commands;

import com.garnera.cadmin.Manager;
import com.garnera.cadmin.config.Config;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TempBanCommand extends CommandBase implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (verifyPermission(sender) && verifyArgs(command, sender, args)) {

            String ban = args[0];
            String name = ban.charAt(0) == '!' ? ban.substring(1) : ban;

            // A name that already has either kind of ban is refused, so a temporary ban never
            // replaces a permanent one.
            if (Manager.isTempBanned(name) || Manager.isBanned(name)) {

                sender.sendMessage(ChatColor.DARK_RED + "Error: That player is already banned!");
                return true;
            }

            if (ban.charAt(0) != '!') {

                Player player = Bukkit.getPlayer(ban);

                if (player == null) {

                    sender.sendMessage(ChatColor.DARK_RED + "Error: That player is not online!");
                    sender.sendMessage(ChatColor.DARK_RED + "To ban an offline player: " + ChatColor.GOLD + "/tempban !<name> <time> [reason]");

                    return true;
                }

                ban = player.getName();
            } else {

                ban = name;
            }

            //Parse time arg
            String time = args[1];

            //Hold the values of minutes, hours and days
            int min = 0;
            int hour = 0;
            int day = 0;

            String build = "";

            try {

                // Any other character, or digits with no trailing unit, rejects the whole value.
                for (char c : time.toCharArray()) {

                    // Digits collect in build until a unit letter uses them up: "1d2h30m" gives
                    // day 1, hour 2 and min 30.
                    if (Character.isDigit(c)) {

                        build += c;
                    } else if (c == 'm' || c == 'M') {

                        // A unit with no digits before it, as in "m", makes Integer.valueOf fail
                        // on the empty string and lands in the catch below. A repeated unit keeps
                        // its last value, so "5m10m" gives 10 minutes.
                        min = Integer.valueOf(build);
                        build = "";
                    } else if (c == 'h' || c == 'H') {

                        hour = Integer.valueOf(build);
                        build = "";
                    } else if (c == 'd' || c == 'D') {

                        day = Integer.valueOf(build);
                        build = "";
                    } else {

                        sender.sendMessage(ChatColor.DARK_RED + "Error: Failed to parse time value!");
                        return true;
                    }
                }

                if (!build.isEmpty()) {

                    sender.sendMessage(ChatColor.DARK_RED + "Error: Failed to parse time value!");
                    return true;
                }

            } catch (NumberFormatException e) {

                sender.sendMessage(ChatColor.DARK_RED + "Error: Failed to parse time value!");
                return true;
            }

            //Get the current time and convert the time arg to ms
            long expiry = System.currentTimeMillis();
            // For 1d2h30m the added time is 86,400,000 + 7,200,000 + 1,800,000 = 95,400,000 ms. A
            // value of 0m gives an expiry of now, which the login check treats as expired almost
            // at once.
            expiry += (TimeUnit.MINUTES.toMillis(min) + TimeUnit.HOURS.toMillis(hour) + TimeUnit.DAYS.toMillis(day));

            String reason = "";

            // The words from the third argument on form the reason; with none, the configured
            // default temp-ban message is used.
            if (args.length != 2) {

                for (int x = 2; x < args.length; x++) {

                    reason += args[x];

                    if (x != args.length - 1) {

                        reason += " ";
                    }
                }
            } else {

                reason = Config.get().getDefaultTempBanMessage();
            }

            //Kick the player if online, filling <t> in the reason with the expiry time
            Player player = Bukkit.getPlayerExact(ban);

            if (player != null) {

                String banTime = Config.get().getDateFormat().format(expiry);

                player.kickPlayer(reason.replaceAll("<t>", banTime));
            }

            //Tempban the player
            Manager.addTempBan(ban, expiry, reason);
            sender.sendMessage(ban + " has been tempbanned!");
        }

        return true;
    }

    @Override
    public String getPermission() {

        return "cadmin.tempban";
    }

    @Override
    public int getMinArgs() {

        return 2;
    }
}
