package me.alvarex.servercommands;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import host.ConsoleHost;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the console host with a temporary plugins folder and gives back the lines it
 * printed.
 */
abstract class HostTest {
    /**
     * A new folder for each test, so a config.yml written by one test never reaches another.
     */
    @TempDir
    File plugins;

    /**
     * Writes config.yml into the plug-in's data folder before it loads, as a server owner edits it.
     */
    void config(String yaml) throws IOException {
        // The folder must bear the plug-in's name, as the data folder is made from it.
        File folder = new File(plugins, "ServerCommands");
        folder.mkdirs();
        Files.writeString(new File(folder, "config.yml").toPath(), yaml);
    }

    List<String> run(String... lines) throws Exception {
        // PlaceholderAPI is present by default, since without it the plug-in disables itself.
        return run(true, lines);
    }

    List<String> run(boolean withPlaceholderApi, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // UTF-8 on both the writing and the reading side keeps the colour sign intact.
        ConsoleHost host = new ConsoleHost(plugins, new PrintStream(bytes, true, StandardCharsets.UTF_8), withPlaceholderApi);
        host.start();
        // With no "stop" line, the run ends at the end of input and still disables the plug-in.
        host.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return bytes.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /**
     * The lines that "info NAME" printed, in order.
     */
    static List<String> infoLines(List<String> out) {
        return out.stream().filter(line -> line.startsWith("[info] ")).toList();
    }

    /**
     * What "info NAME" prints for a player with this state, neither flying nor invulnerable.
     */
    static String state(String name, double health, int food, float saturation, String gameMode) {
        // Health is a double and saturation a float, so state("Bob", 30, 20, 5, "SURVIVAL") prints
        // "health=30.0 food=20 saturation=5.0".
        return "[info] " + name + " health=" + health + " food=" + food + " saturation=" + saturation
                + " gamemode=" + gameMode + " flight=false invulnerable=false";
    }

    /**
     * Each expected line, with '&' codes written for the colour sign, is among the printed lines.
     */
    static void assertSent(List<String> out, String... expected) {
        for (String line : expected) {
            // Whole lines must match, not substrings; their order is not checked.
            assertTrue(out.contains(colour(line)), () -> "missing " + line + " in\n" + String.join("\n", out));
        }
    }

    static void assertNotSent(List<String> out, String... unexpected) {
        for (String line : unexpected) {
            assertFalse(out.contains(colour(line)), () -> "unexpected " + line + " in\n" + String.join("\n", out));
        }
    }

    /**
     * Writes the colour sign for each '&'.
     */
    static String colour(String line) {
        // The section sign is the colour prefix Minecraft uses; every '&' is replaced, including a
        // literal one.
        return line.replace('&', '\u00A7');
    }
}
