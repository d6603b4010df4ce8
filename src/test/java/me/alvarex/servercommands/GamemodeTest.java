/*
 * Checks the game mode commands through the console host: /gm reports a mode, while gma, gmc, gmsp
 * and gms each set one for the sender, for a named player, or from the console. Each test builds a
 * host script, runs it in one session and compares the info lines and colour-coded messages.
 */
package me.alvarex.servercommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * /gm shows a game mode; /gma, /gmc, /gmsp and /gms set one.
 */
class GamemodeTest extends HostTest {
    /**
     * Each row holds the command label, the GameMode name the info line prints, and the word the
     * messages use.
     */
    private static final String[][] MODES = {
            {"gma", "ADVENTURE", "Adventure"}, {"gmc", "CREATIVE", "Creative"},
            {"gmsp", "SPECTATOR", "Spectator"}, {"gms", "SURVIVAL", "Survival"}};

    @Test
    void gmShowsTheGameMode() throws Exception {
        // Bob is put in creative first so his mode differs from Alice's survival. The expected
        // lines show "gm bo" answered for Bob, so a name prefix must reach him.
        List<String> out = run("join Alice", "join Bob", "op Alice", "gmc Bob",
                "Alice: gm", "Alice: gm bo", "gm Bob", "Alice: gm Carol", "gm Carol", "gm", "Bob: gm");

        assertSent(out,
                "[Alice] &d&lGamemode &b&o: &aYou're in &e&oSURVIVAL&a.",
                "[Alice] &d&lGamemode &b&o: &e&oBob &a is in &e&oCREATIVE&a.",
                "[console] &d&lGamemode &b&o: &e&oBob's &ais in &e&oCREATIVE&a.",
                "[Alice] &d&lGamemode &b&o: &4This player is offline",
                "[console] &d&lGamemode &b&o: &4This player is offline.",
                "[console] &d&lGamemode &b&o: &4You need to specify a player.",
                "[console] &c&lUsage &b&o: &4/gm <player>.",
                "[Bob] &d&lGamemode &b&o: &4You don't have permission to do this.");
    }

    @Test
    void eachCommandSetsItsOwnMode() throws Exception {
        List<String> lines = new ArrayList<>(List.of("join Alice", "join Bob", "op Alice"));
        List<String> states = new ArrayList<>();
        // Alice on herself, Alice on Bob, the console on Bob.
        String[][] senders = {{"Alice: ", "", "Alice"}, {"Alice: ", " Bob", "Bob"}, {"", " Bob", "Bob"}};
        // For each of the three senders, all four modes are set in turn, each followed by an info
        // line, giving twelve expected states. Health 20, food 20 and saturation 5 are the host
        // player's starting values.
        for (String[] sender : senders) {
            for (String[] mode : MODES) {
                lines.add(sender[0] + mode[0] + sender[1]);
                lines.add("info " + sender[2]);
                states.add(state(sender[2], 20, 20, 5, mode[1]));
            }
        }
        List<String> out = run(lines.toArray(String[]::new));

        // Order matters, because the expected states must match the info lines one for one.
        assertEquals(states, infoLines(out));
        for (String[] mode : MODES) {
            assertSent(out,
                    "[Alice] &d&lGamemode &b&o: &aYou changed your gamemode to &e&o" + mode[2] + "&a.",
                    "[Bob] &d&lGamemode &b&o: &aYour gamemode has been changed to &e&o" + mode[2] + " &aby &e&oAlice&a.",
                    "[Alice] &d&lGamemode &b&o: &aYou changed &e&oBob's &agamemode to &e&o" + mode[2] + "&a.",
                    "[Bob] &d&lGamemode &b&o: &aYour gamemode has been changed to &e&o" + mode[2] + " &aby &e&oConsole&a.",
                    "[console] &d&lGamemode &b&o: &aYou changed &e&oBob's &agamemode to &e&o" + mode[2] + "&a.");
        }
    }

    @Test
    void setRefusesOfflineNamesMissingPermissionAndTheConsoleWithoutAName() throws Exception {
        // A fresh host session runs for each mode, so each mode's refusals are checked against Bob
        // in creative with nothing carried over.
        for (String[] mode : MODES) {
            List<String> out = run("join Alice", "join Bob", "op Alice", "gmc Bob",
                    "Alice: " + mode[0] + " Carol", mode[0] + " Carol", "Bob: " + mode[0], mode[0], "info Bob");

            assertSent(out,
                    "[Alice] &d&lGamemode &b&o: &4This player is offline",
                    "[console] &d&lGamemode &b&o: &4This player is offline.",
                    "[Bob] &d&lGamemode &b&o: &4You don't have permission to do this.",
                    "[console] &d&lGamemode &b&o: &4You need to specify a player.",
                    "[console] &c&lUsage &b&o: &4/" + mode[0] + " <player>.");
            // Bob stays in creative: his own unpermitted attempt, made without op, left his mode
            // alone.
            assertEquals(List.of(state("Bob", 20, 20, 5, "CREATIVE")), infoLines(out));
        }
    }
}
