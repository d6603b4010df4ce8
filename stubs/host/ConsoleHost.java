// Stand-in for a Paper server, not the real server: a console host that runs the plug-in.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in from plugin.yml as a server does, then reads lines from standard input:
 * "join NAME", "quit NAME", "op NAME", "perm NAME NODE", "maxhealth NAME VALUE", "info NAME",
 * "NAME: COMMAND ARGS" (that player runs the command), "COMMAND ARGS" (the console runs it) and
 * "stop". Every message is printed as "[RECEIVER] text".
 */
public class ConsoleHost implements Server {
    private static final class ConsoleSender extends HostSender implements ConsoleCommandSender {
        ConsoleSender(PrintStream out) {
            super("console", out, true);
        }
    }

    private final File pluginsFolder;
    private final PrintStream out;
    private final boolean withPlaceholderApi;
    private final HostPluginManager pluginManager = new HostPluginManager();
    private final ConsoleSender console;
    private final Map<String, HostPlayer> online = new LinkedHashMap<>();
    private final Set<String> joinedBefore = new HashSet<>();
    private JavaPlugin plugin;

    public ConsoleHost(File pluginsFolder, PrintStream out, boolean withPlaceholderApi) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        this.withPlaceholderApi = withPlaceholderApi;
        this.console = new ConsoleSender(out);
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(new File("plugins"), System.out, true);
        host.start();
        host.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Loads the PlaceholderAPI stand-in, then creates, hands its parts to and enables the plug-in
     * that plugin.yml names.
     */
    @SuppressWarnings("unchecked")
    public void start() throws ReflectiveOperationException {
        Bukkit.setServer(this);
        if (withPlaceholderApi) {
            pluginManager.enablePlugin(new Plugin() {
                @Override
                public String getName() {
                    return "PlaceholderAPI";
                }

                @Override
                public void onEnable() {
                }

                @Override
                public void onDisable() {
                }
            }, List.of());
        }
        Map<String, Object> description = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> commands = new HashMap<>();
        for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(command, new PluginCommand(command, plugin));
        }
        plugin.init(name, new File(pluginsFolder, name), this, commands);
        pluginManager.enablePlugin(plugin, commands.values());
    }

    /**
     * Runs host lines until "stop" or the end of input, then disables the plug-in.
     */
    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                handle(line.trim().split("\\s+"));
            } catch (ArrayIndexOutOfBoundsException e) {
                out.println("[host] a word is missing: " + line);
            } catch (NumberFormatException e) {
                out.println("[host] not a number: " + line);
            }
        }
        pluginManager.disablePlugin(plugin);
    }

    private void handle(String[] words) {
        if (words[0].endsWith(":")) {
            HostPlayer player = online(words[0].substring(0, words[0].length() - 1));
            if (player != null) {
                dispatch(player, Arrays.copyOfRange(words, 1, words.length));
            }
            return;
        }
        switch (words[0]) {
            case "" -> { }
            case "join" -> join(words[1]);
            case "quit" -> quit(words[1]);
            case "op" -> {
                HostPlayer player = online(words[1]);
                if (player != null) {
                    player.setOp(true);
                }
            }
            case "perm" -> {
                HostPlayer player = online(words[1]);
                if (player != null) {
                    player.addPermission(words[2]);
                }
            }
            case "maxhealth" -> {
                HostPlayer player = online(words[1]);
                if (player != null) {
                    player.setMaxHealth(Double.parseDouble(words[2]));
                }
            }
            case "info" -> {
                HostPlayer player = online(words[1]);
                if (player != null) {
                    out.println("[info] " + player.getName() + " health=" + player.getHealth() + " food=" + player.getFoodLevel()
                            + " saturation=" + player.getSaturation() + " gamemode=" + player.getGameMode()
                            + " flight=" + player.getAllowFlight() + " invulnerable=" + player.isInvulnerable());
                }
            }
            default -> dispatch(console, words);
        }
    }

    private HostPlayer online(String name) {
        HostPlayer player = online.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            out.println("[host] " + name + " is not online");
        }
        return player;
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = pluginManager.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void join(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        if (online.containsKey(key)) {
            out.println("[host] " + name + " is already online");
            return;
        }
        HostPlayer player = new HostPlayer(name, out, !joinedBefore.add(key));
        online.put(key, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
        pluginManager.callEvent(event);
        broadcastLeft(event.getJoinMessage());
    }

    private void quit(String name) {
        HostPlayer player = online(name);
        if (player == null) {
            return;
        }
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        online.remove(name.toLowerCase(Locale.ROOT));
        broadcastLeft(event.getQuitMessage());
    }

    /**
     * Broadcasts the message an event left, unless it is null or empty.
     */
    private void broadcastLeft(String message) {
        if (message != null && !message.isEmpty()) {
            broadcastMessage(message);
        }
    }

    @Override
    public Player getPlayerExact(String name) {
        return online.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        String prefix = name.toLowerCase(Locale.ROOT);
        // This stub returns the first prefix match in join order, whereas Bukkit's server returns
        // the match with the shortest name.
        return online.entrySet().stream().filter(entry -> entry.getKey().startsWith(prefix))
                .map(Map.Entry::getValue).findFirst().orElse(null);
    }

    @Override
    public int broadcastMessage(String message) {
        for (HostPlayer player : online.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return online.size();
    }

    @Override
    public HostPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
