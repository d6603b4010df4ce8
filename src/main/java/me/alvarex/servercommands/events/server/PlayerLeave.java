/*
 * Does the same for quits as the join listener does for joins. With vanilla leave messages off, it
 * blanks the quit message and, when "Show-Leave-Msg" is true, broadcasts "Player-Leave-Msg" with
 * placeholders filled for the leaving player and '&' colours applied. With vanilla messages on, no
 * custom message is sent.
 */
package me.alvarex.servercommands.events.server;

import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;
import me.alvarex.servercommands.ServerCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeave implements Listener {
    private final ServerCommands plugin;

    public PlayerLeave(ServerCommands pl) {
        plugin = pl;
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        String msgEnabled = String.valueOf(plugin.getConfig().getBoolean("Show-Leave-Msg"));
        String defaultMessage = String.valueOf(plugin.getConfig().getBoolean("Use-Vanilla-Leave-Msg"));
        String leaveMessage = plugin.getConfig().getString("Player-Leave-Msg");
        if (defaultMessage.equals(String.valueOf(false))) {
            if (msgEnabled.equals(String.valueOf(true))) {
                event.setQuitMessage("");
                // If the key is missing, requireNonNull throws after the quit message was already
                // blanked, so no leave line appears.
                leaveMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), Objects.requireNonNull(leaveMessage));

                Bukkit.broadcastMessage(colorize(leaveMessage));
            } else {
                // Blanks the vanilla quit message, as PlayerJoin does when its message is off.
                event.setQuitMessage("");
            }
        } else {
            event.quitMessage();
        }
    }

    public String colorize(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
