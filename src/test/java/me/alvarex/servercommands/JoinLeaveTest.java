/*
 * Checks the join and leave broadcasts for every combination of the show and vanilla settings. The
 * settings are written to config.yml before the host loads the plugin, and the expected console
 * lines are then looked for in the output.
 */
package me.alvarex.servercommands;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The join and leave listeners, for each setting of Show-*-Msg and Use-Vanilla-*-Msg.
 */
class JoinLeaveTest extends HostTest {
    /**
     * These are expected console lines with & standing for the colour sign. The vanilla ones equal
     * the default messages the host puts on its join and quit events.
     */
    private static final String FIRST_JOIN = "[console] &eAlice &ajoined for the first time. Welcome!";
    private static final String WELCOME_BACK = "[console] &aWelcome back, &eAlice&a!";
    private static final String VANILLA_JOIN = "[console] &eAlice joined the game";
    private static final String LEAVE = "[console] &eAlice &cleft the server.";
    private static final String VANILLA_LEAVE = "[console] &eAlice left the game";

    @ParameterizedTest
    @CsvSource({"true, false", "false, false", "true, true", "false, true"})
    void joinBroadcastsFirstJoinThenWelcomeBack(boolean show, boolean vanilla) throws Exception {
        config("Show-Join-Msg: " + show + "\nUse-Vanilla-Join-Msg: " + vanilla + "\n");
        // The first join is Alice's first ever, so it gets the first-join text. The rejoin gets
        // the welcome back, because the host marks a name as played before once it has joined.
        List<String> out = run("join Alice", "quit Alice", "join Alice");

        assertSentIf(show, out, FIRST_JOIN, WELCOME_BACK);
        // On join, the vanilla line and the plugin's lines are checked independently, so both may
        // appear together.
        assertSentIf(vanilla, out, VANILLA_JOIN);
        // A blanked join message is not sent as a blank line.
        assertNotSent(out, "[console]  ");
    }

    @ParameterizedTest
    @CsvSource({"true, false", "false, false", "true, true", "false, true"})
    void leaveBroadcastsTheConfiguredMessageInPlaceOfTheVanillaOne(boolean show, boolean vanilla) throws Exception {
        config("Show-Leave-Msg: " + show + "\nUse-Vanilla-Leave-Msg: " + vanilla + "\n");
        List<String> out = run("join Alice", "quit Alice");

        // The configured leave line is expected only when vanilla is off, and the vanilla line
        // only when it is on.
        assertSentIf(show && !vanilla, out, LEAVE);
        assertSentIf(vanilla, out, VANILLA_LEAVE);
    }

    /**
     * When sent is true, every line must be present; otherwise, none of them may be.
     */
    private static void assertSentIf(boolean sent, List<String> out, String... lines) {
        if (sent) {
            assertSent(out, lines);
        } else {
            assertNotSent(out, lines);
        }
    }
}
