// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit.command;

public abstract class Command {

    private final String usage;

    protected Command(String usage) {

        this.usage = usage;
    }

    public String getUsage() {

        return usage;
    }
}
