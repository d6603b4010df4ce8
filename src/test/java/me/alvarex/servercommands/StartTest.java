/*
 * Checks plugin start-up and shutdown in the console host: the first console line is the starting
 * banner, config.yml is written, every listed command answers, and "stop" ends with the stopping
 * banner. Without PlaceholderAPI, the plugin logs one warning and the commands answer "Unknown
 * command".
 */
package me.alvarex.servercommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class StartTest extends HostTest {
    /**
     * Each label is sent alone as a console line with no argument, so each command takes its
     * console or no-target path.
     */
    private static final String[] COMMANDS = {"heal", "starve", "feed", "suicide", "gm", "gma", "gmc", "gmsp", "gms", "god", "fly"};

    @Test
    void enablesWritesConfigAndAnswersEveryCommand() throws Exception {
        List<String> out = run(COMMANDS);

        assertEquals(colour("[console] &c&lStarting &b&l: &aServerCommands"), out.get(0));
        assertTrue(new File(plugins, "ServerCommands/config.yml").isFile());
        // At least the start and stop banners plus one answer per command are expected, which is 2
        // + 11 = 13 lines.
        assertTrue(out.stream().noneMatch(line -> line.contains("Unknown command")), String.join("\n", out));
        // Each command answers the console with at least one line of its own.
        assertTrue(out.size() >= 2 + COMMANDS.length, String.join("\n", out));
    }

    @Test
    void withoutPlaceholderApiWarnsAndDisables() throws Exception {
        List<String> warnings = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Held here, so the plug-in's getLogger finds this same logger with the handler on it.
        Logger logger = Logger.getLogger("ServerCommands");
        logger.addHandler(handler);
        try {
            // Passing false skips the PlaceholderAPI plugin that the host otherwise enables before
            // this one.
            List<String> out = run(false, "join Alice", "op Alice", "Alice: heal", "heal Alice");

            // Exactly one warning must reach the logger, with this exact text.
            assertEquals(List.of("Could not find PlaceholderAPI! This plugin is required."), warnings);
            assertSent(out, "[console] &c&lStopping &b&l: &aServerCommands", "[Alice] Unknown command", "[console] Unknown command");
        } finally {
            // This is removed in finally because Logger.getLogger hands back the same named logger
            // to later tests, which would keep collecting into this list.
            logger.removeHandler(handler);
        }
    }

    @Test
    void stopDisablesThePlugin() throws Exception {
        // The host stops reading at "stop", so the heal line never runs, and the last output is
        // the stopping banner.
        List<String> out = run("stop", "heal Alice");

        assertEquals(colour("[console] &c&lStopping &b&l: &aServerCommands"), out.get(out.size() - 1));
    }
}
