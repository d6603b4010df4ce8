// Stand-in for the Paper/Bukkit server API, not the real server: only the members the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /**
     * Registers each @EventHandler method of listener, for plugin.
     */
    void registerEvents(Listener listener, Plugin plugin);

    /**
     * The enabled plug-in of this name, else null.
     */
    Plugin getPlugin(String name);

    /**
     * Calls onDisable and drops the plug-in's listeners and commands.
     */
    void disablePlugin(Plugin plugin);
}
