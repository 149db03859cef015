/*
 * Keeps one shared configuration object tied to config.txt in the plugin's data folder. It holds
 * the default kick, ban and tempban messages and a date formatter. loadConfig must run before get,
 * saveConfig or any getter is used, because it creates the static instance they all read.
 */
package com.garnera.cadmin.config;

import com.garnera.cadmin.CAdmin;

import java.io.File;
import java.text.SimpleDateFormat;

public class Config extends ConfigFile {

    private transient static File     configFile;
    private transient static Config loaded;

    private transient SimpleDateFormat dateFormat;

    protected              String timeStampFormat    = "MM/dd/yyyy hh:mm:ss";
    protected              String defaultMessages_kickMessage  = "You have been kicked from the server!";
    protected              String defaultMessages_banMessage = "You have been banned!";
    protected              String defaultMessages_tempBanMessage = "You have been tempbanned until <t>!";


    private Config() {
        this.setFile(configFile);
    }



    public static void loadConfig() {
        configFile = new File(CAdmin.getInstance().getDataFolder()+"/config.txt");
        // The constructor reads configFile, so the file must be assigned first. The formatter is
        // built afterwards, from whatever timeStampFormat holds at that point.
        loaded = new Config();
        get().dateFormat = new SimpleDateFormat(get().timeStampFormat);
    }
    public static void saveConfig() {
        get().save();
    }

    /**
     * Returns null until loadConfig has been called.
     */
    public static Config get() {
        return loaded;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public String getDefaultKickMessage() {
        return this.defaultMessages_kickMessage;
    }

    public String getDefaultBanMessage() {
        return this.defaultMessages_banMessage;
    }

    public String getDefaultTempBanMessage() {
        return this.defaultMessages_tempBanMessage;
    }
}
