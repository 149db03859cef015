package com.garnera.cadmin;

import com.garnera.cadmin.commands.BanCommand;
import com.garnera.cadmin.commands.BanIpCommand;
import com.garnera.cadmin.commands.FreezeCommand;
import com.garnera.cadmin.commands.KickCommand;
import com.garnera.cadmin.commands.TempBanCommand;
import com.garnera.cadmin.commands.UnFreezeCommand;
import com.garnera.cadmin.commands.UnbanCommand;
import com.garnera.cadmin.commands.UnbanIpCommand;
import com.garnera.cadmin.commands.WarnCommand;
import com.garnera.cadmin.config.Config;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; holds the static instance and the set of frozen player names shared by the
 * commands and the listener.
 */
public class CAdmin extends JavaPlugin {

    private static CAdmin instance;
    /**
     * Names are stored lower-cased so lookups by Player and by typed name match regardless of
     * case; the set is not persisted and empties on restart.
     */
    private static HashSet<String> frozen = new HashSet<String>();

    /**
     * This plugin is a collection of moderator commands
     *
     * @return The instance.
     */
    public static CAdmin getInstance() {

        return instance;
    }

    @Override
    public void onEnable() {

        // Set before anything else so code reached from the following calls can use getInstance().
        instance = this;

        Manager.initialize();

        // Load then save, so a config file is written back after loading.
        Config.loadConfig();

        Config.saveConfig();

        //Register events
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);

        //Register commands
        getCommand("ban").setExecutor(new BanCommand());
        getCommand("banip").setExecutor(new BanIpCommand());
        getCommand("tempban").setExecutor(new TempBanCommand());

        getCommand("unban").setExecutor(new UnbanCommand());
        getCommand("unbanip").setExecutor(new UnbanIpCommand());

        getCommand("kick").setExecutor(new KickCommand());
        getCommand("warn").setExecutor(new WarnCommand());

        getCommand("freeze").setExecutor(new FreezeCommand());
        getCommand("unfreeze").setExecutor(new UnFreezeCommand());

    }

    @Override
    public void onDisable() {

        // Writes the config on shutdown so changes made while running are kept.
        Config.saveConfig();
    }

    /**
     * Freeze a player.
     *
     * @param player The player to freeze.
     */
    public static void freezePlayer(Player player) {

        // Adding a name already present leaves the set unchanged.
        frozen.add(player.getName().toLowerCase());
    }

    /**
     * Unfreeze a player.
     *
     * @param player The player to unfreeze.
     */
    public static void unfreezePlayer(Player player) {

        frozen.remove(player.getName().toLowerCase());
    }

    /**
     * Unfreeze a player by name.
     *
     * @param name The name of the player to unfreeze.
     */
    public static void unFreezePlayer(String name) {

        // Lets a player be unfrozen while offline, where no Player object exists.
        frozen.remove(name.toLowerCase());
    }

    /**
     * Check if a player is frozen.
     *
     * @param player The player to check.
     *
     * @return True if the player is already frozen.
     */
    public static boolean isFrozen(Player player) {

        return frozen.contains(player.getName().toLowerCase());
    }

    /**
     * Check if a player is frozen.
     *
     * @param name The name of the player to check.
     *
     * @return True if the player is already frozen.
     */
    public static boolean isFrozen(String name) {

        return frozen.contains(name.toLowerCase());
    }
}
