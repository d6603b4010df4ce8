// Stand-in for the Paper/Bukkit server API, not the real server: only the members the plug-in calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    /**
     * The online player of exactly this name, ignoring case, else null.
     */
    Player getPlayerExact(String name);

    /**
     * As getPlayerExact, else an online player whose name starts with name, else null.
     */
    Player getPlayer(String name);

    /**
     * Sends message to every online player and to the console.
     */
    int broadcastMessage(String message);

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();
}
