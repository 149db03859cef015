package com.garnera.cadmin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class BansTest extends ServerTest {

    @Test
    public void aBannedPlayerIsKickedThenRefused() throws Exception {

        // "Ste" finds the online Steve by name prefix. Steve is then refused under his full name,
        // so the ban is stored under the resolved name, not the typed prefix.
        String out = run("join Steve 127.0.0.5", "ban Ste griefing", "join Steve 127.0.0.5");

        assertThat(out, containsString("Steve was kicked: griefing\nSteve is now banned!"));
        assertThat(out, containsString("Steve was refused: griefing"));
    }

    @Test
    public void banNamesAnOfflinePlayerWithABang() throws Exception {

        // Only the third line can print "already banned", and Bob is still offline at that point.
        // So the ban check comes before the online lookup.
        String out = run("ban Bob", "ban !Bob", "ban Bob", "join bob 127.0.0.9");

        assertThat(out, containsString("Error: That player is not online!\n\u00a74To ban an offline player: \u00a76/ban !<name> [reason]"));
        assertThat(out, containsString("Bob is now banned!"));
        assertThat(out, containsString("Error: That player is already banned!"));
        assertThat(out, containsString("bob was refused: You have been banned!"));
    }

    @Test
    public void anIpBanKicksEveryoneFromTheAddress() throws Exception {

        String out = run("join Alex 127.0.0.6", "join Ann 127.0.0.6", "join Eve 127.0.0.8",
                "banip 127.0.0.6 bad address", "join Carl 127.0.0.6");

        // Both players on the banned address are kicked in join order before the confirmation is
        // printed. Eve, on another address, stays.
        assertThat(out, containsString("Alex was kicked: bad address\nAnn was kicked: bad address\n127.0.0.6 is now banned!"));
        assertThat(out, not(containsString("Eve was kicked")));
        assertThat(out, containsString("Carl was refused: bad address"));
    }

    @Test
    public void banIpTakesAnOnlinePlayersAddress() throws Exception {

        // Eve is offline after her kick, so the second "banip Eve" is read as an address and
        // rejected as invalid.
        String out = run("join Eve 127.0.0.8", "banip Eve", "banip 127.0.0.8", "banip Eve", "join Fay 127.0.0.8");

        assertThat(out, containsString("Eve was kicked: Your IP address has been banned!\n127.0.0.8 is now banned!"));
        assertThat(out, containsString("Error: That ip address is already banned!"));
        assertThat(out, containsString("Error: That is not a valid ip address!"));
        assertThat(out, containsString("Fay was refused: Your IP address has been banned!"));
    }

    @Test
    public void aTempBannedPlayerIsKickedThenRefused() throws Exception {

        // "1d2h30m" combines several units in one value. Fay's temp ban has no reason, so she gets
        // the default message.
        String out = run("join Steve 127.0.0.5", "join Fay 127.0.0.11", "tempban Ste 1d2h30m rude", "tempban Fay 1h",
                "join Steve 127.0.0.5");

        assertThat(out, containsString("Steve was kicked: rude\nSteve has been tempbanned!"));
        assertThat(out, containsString("Fay was kicked: You have been tempbanned until "));
        // The default message's <t> must be replaced by the expiry. The exact date is not checked
        // here because it depends on the current time.
        assertThat(out, not(containsString("<t>")));
        assertThat(out, containsString("Steve was refused: rude"));
    }

    @Test
    public void aTimeThatDoesNotParseBansNoOne() throws Exception {

        String out = run("tempban !Dave 5x", "tempban !Dave m", "join Dave 127.0.0.7");

        assertThat(out, containsString("Error: Failed to parse time value!\n\u00a74Error: Failed to parse time value!"));
        assertThat(out, containsString("Dave joined"));
    }

    @Test
    public void anExpiredTempBanIsRemovedAtLogin() throws Exception {

        // A zero duration ends the ban at once. The join in the next run is allowed and removes
        // the ban, so unban then finds nothing.
        run("tempban !Dave 0m");
        String out = run("join Dave 127.0.0.7", "unban Dave");

        assertThat(out, containsString("Dave joined"));
        assertThat(out, containsString("Error: That player is not banned!"));
    }

    @Test
    public void unbanLiftsBansAndTempBans() throws Exception {

        // "!dave" after "!Dave" counts as already banned, so names match ignoring case. Unban
        // echoes the name as it was typed.
        String out = run("ban !Bob", "tempban !Dave 2h", "tempban !dave 1h", "unban bob", "unban Dave", "unban Dave",
                "join Bob 127.0.0.9", "join Dave 127.0.0.7");

        assertThat(out, containsString("Dave has been tempbanned!\n\u00a74Error: That player is already banned!"));
        assertThat(out, containsString("bob has been unbanned!\nDave has been unbanned!\n\u00a74Error: That player is not banned!"));
        assertThat(out, containsString("Bob joined\nDave joined"));
    }

    @Test
    public void unbanCompletesBannedNames() throws Exception {

        // Bob is banned before Bea, yet Bea is listed first, so completions are sorted rather than
        // kept in saved order. The trailing space gives an empty last argument, which matches
        // every name.
        String out = run("ban !Bob", "ban !Carl", "tempban !Bea 1h", "tab unban B", "tab unban ");

        assertThat(out, containsString("\nBea, Bob\nBea, Bob, Carl\n"));
    }

    @Test
    public void unbanIpLiftsAnIpBan() throws Exception {

        // "unbanip Carl" fails as an invalid address, not as a missing ban, and Carl then joins
        // from the freed address.
        String out = run("banip 127.0.0.6", "unbanip 127.0.0.6", "unbanip 127.0.0.6", "unbanip Carl", "join Carl 127.0.0.6");

        assertThat(out, containsString("127.0.0.6 has been unbanned!\n\u00a74Error: That ip address is not banned!\n"
                + "\u00a74Error: That is not a valid ip address!\nCarl joined"));
    }

    @Test
    public void bansAndWarningsOutlastARestart() throws Exception {

        // Eve joins in both runs because warn only accepts an online player. The second warning
        // counting 2 shows that the count was read back after the restart.
        run("join Eve 127.0.0.8", "ban !Steve griefing", "tempban !Dave 2h rude", "banip 127.0.0.6 bad address", "warn Eve spam");
        String out = run("join Steve 127.0.0.5", "join Dave 127.0.0.7", "join Carl 127.0.0.6", "join Eve 127.0.0.8", "warn Eve spam");

        assertThat(out, containsString("Steve was refused: griefing"));
        assertThat(out, containsString("Dave was refused: rude"));
        assertThat(out, containsString("Carl was refused: bad address"));
        assertThat(out, containsString("They now have 2 warnings"));
    }
}
