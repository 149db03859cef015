// Stand-in for the Bukkit API (not served by any registry here): only what CAdmin and the stand-in server call.
package org.bukkit;

public enum ChatColor {

    /**
     * Bukkit has many more colours.
     */
    GOLD('6'), DARK_RED('4'), RED('c');

    private final char code;

    ChatColor(char code) {

        this.code = code;
    }

    @Override
    public String toString() {

        return "\u00a7" + code;
    }
}
