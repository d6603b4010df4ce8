/*
 * Checks /god and /fly through the console host. Each test scripts joins, permission grants and
 * command lines, runs them in one host session, and then compares the info lines and the
 * colour-coded messages that were printed. Both tests run once per command, and each CSV row gives
 * the command, the words its messages use and the info field it flips.
 */
package me.alvarex.servercommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * /god toggles invulnerable and /fly toggles allow-flight, for oneself or a named player.
 */
class FunCommandsTest extends HostTest {

    @ParameterizedTest
    @CsvSource({"god, God, Godmode, invulnerable", "fly, Flight, Flight, flight"})
    void togglesOnAndOffForSelfAnotherAndFromTheConsole(String command, String shortName, String longName, String field) throws Exception {
        // Each target is toggled twice in a row: Alice on herself, Alice on Bob, then the console
        // on Bob. Each pair should give on, then off.
        List<String> out = run("join Alice", "join Bob", "perm Alice server." + command, "perm Alice server." + command + ".others",
                "Alice: " + command, "info Alice", "Alice: " + command, "info Alice",
                "Alice: " + command + " Bob", "info Bob", "Alice: " + command + " Bob", "info Bob",
                command + " Bob", "info Bob", command + " Bob", "info Bob");

        // The six info lines come in run order, and a line counts as true when the field reads
        // =true, for example invulnerable=true for god.
        assertEquals(List.of(true, false, true, false, true, false),
                infoLines(out).stream().map(line -> line.contains(field + "=true")).toList());
        // Turning the mode on and turning it off must both produce the same five messages,
        // differing only in the word enabled or disabled.
        for (String change : List.of("enabled", "disabled")) {
            assertSent(out,
                    "[Alice] &d&lFun &b&o: &aYou have " + change + " " + longName + " for yourself.",
                    "[Alice] &d&lFun &b&o: &aYou " + change + " " + shortName + " for &e&oBob&a.",
                    "[Bob] &d&lFun &b&o: &aThe &e&oAlice &ahas " + change + " " + longName + " for you.",
                    "[console] &d&lFun &b&o: &aYou " + change + " " + shortName + " for &e&oBob&a.",
                    "[Bob] &d&lFun &b&o: &aThe &e&oConsole &ahas " + change + " " + longName + " for you.");
        }
    }

    @ParameterizedTest
    @CsvSource({"god, invulnerable", "fly, flight"})
    void refusesOthersWithoutTheOthersNodeAndNamesThatAreOffline(String command, String field) throws Exception {
        // Alice holds only the base node and Bob holds none. Carol holds both nodes but names
        // Dave, who never joined. The bare console command has no target.
        List<String> out = run("join Alice", "join Bob", "join Carol", "perm Alice server." + command,
                "perm Carol server." + command, "perm Carol server." + command + ".others",
                "Alice: " + command + " Bob", "Bob: " + command, "Carol: " + command + " Dave", command + " Dave", command,
                "info Bob");

        // The console with no name gets two lines: the missing-player error and the usage hint.
        assertSent(out,
                "[Alice] &d&lFun &b&o: &4You don't have permission to do this to others.",
                "[Bob] &d&lFun &b&o: &4You don't have permission to do this.",
                "[Carol] &d&lFun &b&o: &4This player is offline.",
                "[console] &d&lFun &b&o: &4This player is offline.",
                "[console] &d&lFun &b&o: &4You need to specify a player.",
                "[console] &c&lUsage &b&o: &a/" + command + " &e[player]");
        // Bob's state must be unchanged after every refused attempt, so there is exactly one info
        // line and it reads false.
        assertEquals(List.of(false), infoLines(out).stream().map(line -> line.contains(field + "=true")).toList());
    }
}
