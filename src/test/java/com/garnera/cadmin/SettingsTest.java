/*
 * Checks that enabling the plugin registers its nine commands and writes the default settings to
 * config.txt. It also checks that edited settings are read back on the next start.
 */
package com.garnera.cadmin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SettingsTest extends ServerTest {

    private static final File CONFIG = new File(DATA, "config.txt");

    @Test
    public void enableRegistersTheCommandsAndWritesTheSettings() throws Exception {

        String out = run("ban", "banip", "tempban", "unban", "unbanip", "kick", "warn", "freeze", "unfreeze");

        assertThat(out, not(containsString("Unknown command")));
        // Each bare command prints its usage, so the split count less one counts nine usages.
        assertEquals(9, out.split("Usage: ").length - 1);
        assertThat(out, containsString("Usage: /warn <name> <reason>"));
        // The dotted keys come from fields named with '_', as ConfigFile writes them.
        assertEquals(Arrays.asList("timeStampFormat: MM/dd/yyyy hh:mm:ss",
                "defaultMessages.kickMessage: You have been kicked from the server!",
                "defaultMessages.banMessage: You have been banned!",
                "defaultMessages.tempBanMessage: You have been tempbanned until <t>!"), Files.readAllLines(CONFIG.toPath()));
    }

    @Test
    public void editedSettingsAreUsedAfterARestart() throws Exception {

        // With no lines, the server only enables and disables, which leaves the default file ready
        // to edit.
        run();
        List<String> lines = Files.readAllLines(CONFIG.toPath());
        lines.set(0, "timeStampFormat: yyyy-MM-dd");
        lines.set(1, "defaultMessages.kickMessage: Out!");
        Files.write(CONFIG.toPath(), lines);

        // The edited format yyyy-MM-dd prints a date the way LocalDate.toString does, which lets
        // the check below build the expected end date.
        String out = run("join Steve 127.0.0.5", "kick Steve", "tempban !Eve 1d", "join Eve 127.0.0.8");

        assertThat(out, containsString("Steve was kicked: Out!"));
        // With no reason a temp ban takes the temp ban message, its <t> filled with the end.
        assertThat(out, containsString("Eve was refused: You have been tempbanned until " + LocalDate.now().plusDays(1) + "!"));
        // The edited kick message is not reset to its default by the second start.
        assertThat(Files.readAllLines(CONFIG.toPath()).get(1), containsString("Out!"));
    }
}
