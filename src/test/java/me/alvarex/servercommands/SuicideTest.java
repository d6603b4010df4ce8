/*
 * Checks /suicide. With the permission node, it kills the sender and sends the death text either
 * to everyone or to the sender alone, depending on Suicide-Broadcast. Without the node, or from
 * the console, it refuses and leaves health unchanged.
 */
package me.alvarex.servercommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SuicideTest extends HostTest {

    /**
     * With plugin texts on, the expected text is the same whether or not it is broadcast. With
     * config texts, the broadcast and private texts differ.
     */
    @ParameterizedTest
    @CsvSource({
            "true, true, &4&lDeath &b&o: &e&oAlice &adidn't want to live anymore.",
            "true, false, &4&lDeath &b&o: &e&oAlice &adidn't want to live anymore.",
            "false, true, &4&lDeath &b&o: &aSomeone took their own life.",
            "false, false, &4&lDeath &b&o: &aYou took your own life."})
    void killsTheSenderAndTellsEveryoneOrOnlyTheSender(boolean pluginTexts, boolean broadcast, String text) throws Exception {
        config("Use-Plugin-Suicide-Msg: " + pluginTexts + "\nSuicide-Broadcast: " + broadcast + "\n");
        List<String> out = run("join Alice", "join Bob", "perm Alice server.suicide", "Alice: suicide", "info Alice");

        assertSent(out, "[Alice] " + text);
        if (broadcast) {
            assertSent(out, "[Bob] " + text, "[console] " + text);
        } else {
            assertNotSent(out, "[Bob] " + text, "[console] " + text);
        }
        // health=0.0 shows the kill, while food and saturation keep the starting 20 and 5.
        assertEquals(List.of(state("Alice", 0, 20, 5, "SURVIVAL")), infoLines(out));
    }

    @ParameterizedTest
    @CsvSource({
            "true, &4&lDeath &b&o: &4You don't have the permission to commit suicide.",
            "false, &4&lDeath &b&o: &4You may not do this."})
    void refusesWithoutPermissionAndTheConsole(boolean pluginTexts, String refusal) throws Exception {
        config("Use-Plugin-Suicide-Msg: " + pluginTexts + "\n");
        // Bob has no permission node and is not op, and the bare suicide line at the end comes
        // from the console.
        List<String> out = run("join Bob", "Bob: suicide", "info Bob", "suicide");

        assertSent(out, "[Bob] " + refusal, "[console] &4&lDeath &b&o: &4You cannot do this.");
        // Bob's health is still the starting 20 after the refusal.
        assertEquals(List.of(state("Bob", 20, 20, 5, "SURVIVAL")), infoLines(out));
    }
}
