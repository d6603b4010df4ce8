/*
 * Checks /heal, /feed and /starve through the console host. The message tests run one shared
 * script through every success and refusal path and match the printed texts. The state tests run
 * each command and compare the info lines for health, food and saturation, once for each value of
 * the matching Use-Plugin-*-Msg setting.
 */
package me.alvarex.servercommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * /heal, /feed and /starve: self, another player, the console naming a player, and their error
 * paths, with the built-in and with the config.yml texts.
 */
class HealthCommandsTest extends HostTest {

    /**
     * Alice may use the command on herself and others, Bob may not; Carol is offline.
     */
    private List<String> runAllPaths(String command) throws Exception {
        // Alice succeeds three ways: on herself, on Bob, and the console on Bob. Bob is refused on
        // himself and on Alice. Carol and the bare console command hit the offline and no-target
        // errors.
        return run("join Alice", "join Bob", "perm Alice server." + command, "perm Alice server." + command + ".others",
                "Alice: " + command, "Alice: " + command + " Bob", command + " Bob",
                "Bob: " + command, "Bob: " + command + " Alice", "Alice: " + command + " Carol", command + " Carol", command);
    }

    @ParameterizedTest
    @CsvSource({"heal, healed", "feed, fed", "starve, starved"})
    void builtInTexts(String command, String done) throws Exception {
        // No config.yml is written here, and each test gets a fresh temporary plugins folder, so
        // these are the texts used by default.
        List<String> out = runAllPaths(command);

        assertSent(out,
                "[Alice] &c&lHealth &b&l: &aYou've been " + done + ".",
                "[Bob] &c&lHealth &b&l: &aYou've been " + done + " by &e&oAlice.",
                "[Alice] &c&lHealth &b&l: &aYou've " + done + " &eBob&a.",
                "[Bob] &c&lHealth &b&l: &aYou've been " + done + " by the &e&oConsole.",
                "[console] &c&lHealth &b&l: &aYou've " + done + " &eBob&a.",
                "[Bob] &c&lHealth &b&o: &4You don't have permission to " + command + " yourself.",
                "[Bob] &c&lHealth &b&o: &4You don't have permission to " + command + " others.",
                "[Alice] &c&lHealth &b&l: &4This player Is offline.",
                "[console] &c&lHealth &b&l: &4This player Is offline.",
                "[console] &c&lHealth &b&l: &4Console Cannot Execute Command.",
                "[console] &c&lUsage &b&l: &4/" + command + " &e[player]");
    }

    @ParameterizedTest
    @CsvSource({"heal, Heal, healed", "feed, Feed, fed", "starve, Starve, starved"})
    void configTexts(String command, String key, String done) throws Exception {
        // The key is capitalised, for example Use-Plugin-Heal-Msg: false, and that single setting
        // switches every message of the command to its config text.
        config("Use-Plugin-" + key + "-Msg: false\n");
        List<String> out = runAllPaths(command);

        assertSent(out,
                "[Alice] &c&lHealth &b&l: &aYou have been " + done + ".",
                "[Bob] &c&lHealth &b&l: &aYou have been " + done + " by staff.",
                "[Alice] &c&lHealth &b&l: &aThe player has been " + done + ".",
                "[console] &c&lHealth &b&l: &aThe player has been " + done + ".",
                "[Bob] &c&lHealth &b&o: &4You may not " + command + " yourself.",
                "[Bob] &c&lHealth &b&o: &4You may not " + command + " others.",
                "[Alice] &c&lHealth &b&l: &4That player is not online.",
                "[console] &c&lHealth &b&l: &4That player is not online.",
                "[console] &c&lHealth &b&l: &4Console Cannot Execute Command.",
                "[console] &c&lUsage &b&l: &4/" + command + " &e[player]");
        // This guards against the default text being sent alongside the config text.
        assertNotSent(out, "[Alice] &c&lHealth &b&l: &aYou've been " + done + ".");
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void healRestoresHealth(boolean pluginTexts) throws Exception {
        // Running with both settings shows the stat changes don't depend on which texts are
        // chosen.
        config("Use-Plugin-Heal-Msg: " + pluginTexts + "\n");
        // Alice's max health is lowered, Bob's raised: /heal fills it to the max that counts.
        List<String> out = run("join Alice", "join Bob", "op Alice", "op Bob", "maxhealth Alice 10", "maxhealth Bob 30",
                "Alice: suicide", "Alice: heal", "info Alice",
                "Bob: suicide", "Alice: heal Bob", "info Bob",
                "Bob: suicide", "heal Bob", "info Bob");

        // Health prints as a double, so Alice, with her max lowered to 10, reads health=10.0. The
        // host's setHealth throws above the max, so healing her to 20 would fail here.
        assertEquals(List.of(state("Alice", 10, 20, 5, "SURVIVAL"),
                state("Bob", 30, 20, 5, "SURVIVAL"), state("Bob", 30, 20, 5, "SURVIVAL")), infoLines(out));
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void feedFillsFoodAndSaturation(boolean pluginTexts) throws Exception {
        config("Use-Plugin-Feed-Msg: " + pluginTexts + "\n");
        // Starve runs first so that feed has something to restore. Each restore is expected to
        // give food 20 and saturation 20, up from the starting 5.
        List<String> out = run("join Alice", "join Bob", "op Alice",
                "Alice: starve", "Alice: feed", "info Alice",
                "Alice: starve Bob", "Alice: feed Bob", "info Bob",
                "Alice: starve Bob", "feed Bob", "info Bob");

        assertEquals(List.of(state("Alice", 20, 20, 20, "SURVIVAL"),
                state("Bob", 20, 20, 20, "SURVIVAL"), state("Bob", 20, 20, 20, "SURVIVAL")), infoLines(out));
    }

    /**
     * On oneself only the food level drops; on another player saturation goes to 0 too, from a
     * player and from the console alike.
     */
    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void starveEmptiesFood(boolean pluginTexts) throws Exception {
        config("Use-Plugin-Starve-Msg: " + pluginTexts + "\n");
        // Alice feeds Bob before the console starves him. The third state then shows that the
        // console's starve zeroes saturation again, rather than leaving the 0 from before.
        List<String> out = run("join Alice", "join Bob", "op Alice",
                "Alice: starve", "info Alice",
                "Alice: starve Bob", "info Bob",
                "Alice: feed Bob", "starve Bob", "info Bob");

        // Alice's saturation stays at its starting 5 while her food drops to 0.
        assertEquals(List.of(state("Alice", 20, 0, 5, "SURVIVAL"),
                state("Bob", 20, 0, 0, "SURVIVAL"), state("Bob", 20, 0, 0, "SURVIVAL")), infoLines(out));
    }
}
