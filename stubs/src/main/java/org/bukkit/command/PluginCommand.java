// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit.command;

/** A command of plugin.yml, with the usage given there. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String usage) {

        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {

        // Stays null until set here; Bukkit defaults the executor to the owning plugin.
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {

        return executor;
    }
}
