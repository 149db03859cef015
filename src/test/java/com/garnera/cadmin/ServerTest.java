package com.garnera.cadmin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.StandInServer;
import org.junit.Before;

/**
 * Runs the plug-in as the stand-in server loads it, from an empty data folder (tests run in
 * target/).
 */
public abstract class ServerTest {

    protected static final File DATA = new File("plugins/CAdmin");

    @Before
    public void emptyDataFolder() {

        // listFiles gives null when the folder does not exist yet.
        File[] files = DATA.listFiles();

        for (int x = 0; files != null && x < files.length; x++) {

            // Only files are removed, because delete fails on a folder that still holds anything.
            files[x].delete();
        }
    }

    /** Starts the server, types these console lines, stops it, and returns what it printed. */
    protected static String run(String... lines) throws Exception {

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The server prints to System.out, so output is captured here and restored in finally,
        // even when the run throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));

        try {

            // Each call is a whole start and stop, so two calls in one test act as a restart.
            StandInServer.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {

            System.setOut(out);
        }

        return printed.toString(StandardCharsets.UTF_8);
    }
}
