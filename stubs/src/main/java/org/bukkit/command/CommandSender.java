// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
