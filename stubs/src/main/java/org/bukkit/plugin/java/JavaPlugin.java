// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private Map<String, PluginCommand> commands;

    /** Called by the server before onEnable with the plug-in's folder and its plugin.yml commands. */
    public final void init(File dataFolder, Map<String, PluginCommand> commands) {

        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public File getDataFolder() {

        return dataFolder;
    }

    public PluginCommand getCommand(String name) {

        // Case-sensitive lookup here; Bukkit lowercases the name first.
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
