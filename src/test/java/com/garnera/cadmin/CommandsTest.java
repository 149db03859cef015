package com.garnera.cadmin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class CommandsTest extends ServerTest {

    @Test
    public void kickUsesTheReasonOrTheDefault() throws Exception {

        // "ste" kicks Steve by prefix with the default message, so the final "kick Steve" finds no
        // one online.
        String out = run("join Steve 127.0.0.5", "join Alex 127.0.0.6", "kick Alex being rude", "kick ste", "kick Steve");

        assertThat(out, containsString("Alex was kicked: being rude"));
        assertThat(out, containsString("Steve was kicked: You have been kicked from the server!"));
        assertThat(out, containsString("Error: That player is not online!"));
    }

    @Test
    public void permissionIsCheckedBeforeTheArguments() throws Exception {

        String out = run("join Steve 127.0.0.5", "join Alex 127.0.0.6 op", "as Steve kick Alex", "as Steve kick", "as Alex kick");

        assertThat(out, containsString("[to Steve] \u00a7cYou don't have permission to do that."));
        assertThat(out, not(containsString("[to Steve] \u00a7cUsage")));
        assertThat(out, not(containsString("Alex was kicked")));
        assertThat(out, containsString("[to Alex] \u00a7cUsage: /kick <name> [reason]"));
    }

    @Test
    public void aFrozenPlayerStaysPutUntilUnfrozen() throws Exception {

        String out = run("join Steve 127.0.0.5", "freeze ste", "freeze Steve", "move Steve 1 2 3", "unfreeze Steve", "move Steve 4 5 6");

        assertThat(out, containsString("Steve is now frozen!"));
        assertThat(out, containsString("Error: That player is already frozen!"));
        assertThat(out, containsString("Steve is at 0 0 0"));
        assertThat(out, containsString("Steve is no longer frozen!"));
        assertThat(out, containsString("Steve is at 4 5 6"));
    }

    @Test
    public void anOfflinePlayerIsUnfrozenByName() throws Exception {

        // The freeze outlasts the kick and is lifted by a lower-case name while Steve is offline.
        // The rejoined Steve can then move.
        String out = run("join Steve 127.0.0.5", "freeze Steve", "kick Steve", "unfreeze steve", "unfreeze steve",
                "join Steve 127.0.0.5", "move Steve 1 2 3");

        assertThat(out, containsString("steve is no longer frozen!"));
        assertThat(out, containsString("Error: That player is not frozen!"));
        assertThat(out, containsString("Steve is at 1 2 3"));
    }

    @Test
    public void warnCountsTheWarningsAndTellsBothSides() throws Exception {

        // "eve" finds Eve ignoring case. She is sent the reason in quotes and her count in the
        // gold colour code, and the sender sees the count too.
        String out = run("join Eve 127.0.0.8", "warn Eve spam", "warn eve spam again", "warn Carl x");

        assertThat(out, containsString("[to Eve] \u00a74\"spam again\""));
        assertThat(out, containsString("[to Eve] \u00a74You now have \u00a762\u00a74 warnings."));
        assertThat(out, containsString("You warned player Eve\nThey now have 1 warnings"));
        assertThat(out, containsString("They now have 2 warnings"));
        assertThat(out, containsString("Error: That player is not online!"));
    }
}
