package com.garnera.cadmin;

import com.garnera.cadmin.bans.Ban;
import com.garnera.cadmin.bans.TempBan;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the bans, IP bans, temp bans and warning counts. Names are compared ignoring case,
 * addresses as written. Each kind is kept in a plain text file in the plugin's data folder, one
 * record a line, written on every change and read back by initialize().
 */
public class Manager {

    private static final String BANS = "bans.txt";
    private static final String IP_BANS = "ipbans.txt";
    private static final String TEMP_BANS = "tempbans.txt";
    private static final String WARNINGS = "warnings.txt";

    private static final Map<String, Ban> bans = new LinkedHashMap<String, Ban>();
    private static final Map<String, Ban> ipBans = new LinkedHashMap<String, Ban>();
    private static final Map<String, TempBan> tempBans = new LinkedHashMap<String, TempBan>();
    private static final Map<String, Integer> warnings = new LinkedHashMap<String, Integer>();

    /**
     * Load the saved records from the data folder, replacing any held.
     */
    public static void initialize() {

        // The maps are static, so they outlive a disable and enable in the same JVM; clearing them
        // first stops records whose files are gone from coming back.
        bans.clear();
        ipBans.clear();
        tempBans.clear();
        warnings.clear();

        // Each record has two fields: the name, then the rest of the line as the reason. A line
        // with no space gives one field, and record[1] then throws.
        for (String[] record : read(BANS, 2)) {

            // The key is the lowercased name so lookups ignore case, while the Ban keeps the name
            // as written.
            bans.put(record[0].toLowerCase(), new Ban(record[0], record[1]));
        }

        for (String[] record : read(IP_BANS, 2)) {

            ipBans.put(record[0], new Ban(record[0], record[1]));
        }

        for (String[] record : read(TEMP_BANS, 3)) {

            // An expiry that is not a whole number makes parseLong throw NumberFormatException,
            // which stops the load.
            tempBans.put(record[0].toLowerCase(), new TempBan(record[0], Long.parseLong(record[1]), record[2]));
        }

        for (String[] record : read(WARNINGS, 2)) {

            warnings.put(record[0].toLowerCase(), Integer.valueOf(record[1]));
        }
    }

    public static void addBan(String name, String reason) {

        // This replaces any ban held under the same name in any case. The LinkedHashMap keeps the
        // first entry's place in the order.
        bans.put(name.toLowerCase(), new Ban(name, reason));
        saveBans();
    }

    public static boolean isBanned(String name) {

        return bans.containsKey(name.toLowerCase());
    }

    public static Ban getBan(String name) {

        return bans.get(name.toLowerCase());
    }

    public static void unban(String name) {

        bans.remove(name.toLowerCase());
        saveBans();
    }

    public static Collection<Ban> getBans() {

        // This is a live view in insertion order. Removing through it changes the map but not the
        // file.
        return bans.values();
    }

    public static void addIpBan(String ip, String reason) {

        ipBans.put(ip, new Ban(ip, reason));
        saveIpBans();
    }

    public static boolean isIPBanned(String ip) {

        return ipBans.containsKey(ip);
    }

    public static Ban getIpBan(String ip) {

        return ipBans.get(ip);
    }

    public static void unbanIP(String ip) {

        ipBans.remove(ip);
        saveIpBans();
    }

    /**
     * Temp-ban a player.
     *
     * @param name   The name of the player.
     * @param expiry When the ban ends, in milliseconds since the epoch.
     * @param reason The reason, which may hold <t> for the expiry.
     */
    public static void addTempBan(String name, long expiry, String reason) {

        tempBans.put(name.toLowerCase(), new TempBan(name, expiry, reason));
        saveTempBans();
    }

    public static boolean isTempBanned(String name) {

        return tempBans.containsKey(name.toLowerCase());
    }

    public static TempBan getTempBan(String name) {

        return tempBans.get(name.toLowerCase());
    }

    public static void unTempBan(String name) {

        tempBans.remove(name.toLowerCase());
        saveTempBans();
    }

    public static Collection<TempBan> getTempBans() {

        return tempBans.values();
    }

    /**
     * Count a warning for a player.
     *
     * @param name The name of the player.
     *
     * @return The player's number of warnings, this one included.
     */
    public static int addWarning(String name) {

        // A name with no count starts from 0, so the first warning returns 1.
        int count = warnings.getOrDefault(name.toLowerCase(), 0) + 1;
        warnings.put(name.toLowerCase(), count);

        List<String> lines = new ArrayList<String>();

        for (Map.Entry<String, Integer> warning : warnings.entrySet()) {

            // The key is already lowercased, so this file holds names in lower case, unlike the
            // ban files.
            lines.add(warning.getKey() + " " + warning.getValue());
        }

        write(WARNINGS, lines);
        return count;
    }

    private static void saveBans() {

        write(BANS, banLines(bans.values()));
    }

    private static void saveIpBans() {

        write(IP_BANS, banLines(ipBans.values()));
    }

    private static void saveTempBans() {

        List<String> lines = new ArrayList<String>();

        for (TempBan tempBan : tempBans.values()) {

            // Name and expiry hold no space, so splitting at the first two spaces reads the reason
            // back whole: "Dave 5000 rude words" gives ["Dave", "5000", "rude words"].
            lines.add(tempBan.getName() + " " + tempBan.getExpiry() + " " + tempBan.getReason());
        }

        write(TEMP_BANS, lines);
    }

    private static List<String> banLines(Collection<Ban> records) {

        List<String> lines = new ArrayList<String>();

        for (Ban ban : records) {

            lines.add(ban.getName() + " " + ban.getReason());
        }

        return lines;
    }

    /**
     * Read a file of records, one a line, each split at its first fields - 1 spaces; the last
     * field, a reason, may hold spaces.
     */
    private static List<String[]> read(String fileName, int fields) {

        File file = new File(CAdmin.getInstance().getDataFolder(), fileName);
        List<String[]> records = new ArrayList<String[]>();

        try {

            // A missing file reads as no records.
            if (file.exists()) {

                for (String line : Files.readAllLines(file.toPath())) {

                    // Empty lines are skipped, so an empty file or a trailing blank line adds no
                    // record.
                    if (!line.isEmpty()) {

                        // With a limit, the last field keeps its spaces: "Steve too much griefing"
                        // with 2 gives ["Steve", "too much griefing"].
                        records.add(line.split(" ", fields));
                    }
                }
            }
        } catch (IOException e) {

            throw new UncheckedIOException(e);
        }

        return records;
    }

    private static void write(String fileName, List<String> lines) {

        File folder = CAdmin.getInstance().getDataFolder();

        try {

            // Files.write replaces the whole file, so every save writes all records of its kind.
            // If the folder is still missing, the write throws.
            folder.mkdirs();
            Files.write(new File(folder, fileName).toPath(), lines);
        } catch (IOException e) {

            throw new UncheckedIOException(e);
        }
    }
}
