// Part of the console host, a stand-in for a Paper server: not the real server.
package host;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Keeps the enabled plug-ins with their commands and event handlers.
 */
public class HostPluginManager implements PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Registers the plug-in's commands, then calls onEnable.
     */
    public void enablePlugin(Plugin plugin, Collection<PluginCommand> declared) {
        plugins.put(plugin.getName(), plugin);
        for (PluginCommand command : declared) {
            commands.put(command.getName(), command);
        }
        plugin.onEnable();
    }

    /**
     * The command of an enabled plug-in with this name, else null.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Calls every registered handler that takes this event.
     */
    public void callEvent(Object event) {
        // A handler that throws stops the loop here, unlike Bukkit, which logs the failure and
        // goes on to the next handler.
        for (Handler handler : List.copyOf(handlers)) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Handlers run in registration order; EventPriority and non-public methods are ignored,
        // unlike Bukkit.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugins.remove(plugin.getName()) == null) {
            return;
        }
        plugin.onDisable();
        handlers.removeIf(handler -> handler.plugin() == plugin);
        commands.values().removeIf(command -> command.getPlugin() == plugin);
    }
}
