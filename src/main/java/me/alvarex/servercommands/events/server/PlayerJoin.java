/*
 * Handles each player join by reading four config keys on every event to decide whether the
 * vanilla join message is blanked and whether a custom message is broadcast to the server. A
 * returning player gets "WelcomeBack-Msg" and a first-time player gets "Player-Join-Msg". The
 * chosen text has its PlaceholderAPI placeholders filled in for the joining player, then colorize
 * turns its '&' codes into chat colours. The plugin passed to the constructor supplies the config.
 */
package me.alvarex.servercommands.events.server;

import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;
import me.alvarex.servercommands.ServerCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
    private final ServerCommands plugin;

    public PlayerJoin(ServerCommands pl) {
        plugin = pl;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // The booleans become "true" or "false" strings and are compared as strings below.
        String msgEnabled = String.valueOf(plugin.getConfig().getBoolean("Show-Join-Msg"));
        String defaultMessage = String.valueOf(plugin.getConfig().getBoolean("Use-Vanilla-Join-Msg"));
        String joinMessage = plugin.getConfig().getString("WelcomeBack-Msg");
        String newJoinMessage = plugin.getConfig().getString("Player-Join-Msg");
        Player player = event.getPlayer();
        // With "Use-Vanilla-Join-Msg" false the vanilla join message is blanked; with it true it
        // is left as it is.
        if (defaultMessage.equals(String.valueOf(false))) {
            // Every branch under vanilla-off blanks the join message, so no join line appears
            // unless the custom message is enabled.
            if (msgEnabled.equals(String.valueOf(true))) {
                if (player.hasPlayedBefore()) {
                    event.setJoinMessage("");

                    // If the key is missing, requireNonNull throws here, after the vanilla message
                    // was already blanked, so nothing is shown.
                    joinMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), Objects.requireNonNull(joinMessage));

                    Bukkit.broadcastMessage(colorize(joinMessage));
                } else {
                    event.setJoinMessage("");

                    newJoinMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), Objects.requireNonNull(newJoinMessage));

                    Bukkit.broadcastMessage(colorize(newJoinMessage));
                }
            } else {
                event.setJoinMessage("");
            }
        } else {
            // The vanilla message is kept here, so an enabled custom message is broadcast
            // alongside it.
            if (msgEnabled.equals(String.valueOf(true))) {
                if (player.hasPlayedBefore()) {
                    joinMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), Objects.requireNonNull(joinMessage));

                    Bukkit.broadcastMessage(colorize(joinMessage));
                } else {
                    newJoinMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), Objects.requireNonNull(newJoinMessage));

                    Bukkit.broadcastMessage(colorize(newJoinMessage));
                }
            }
        }
    }

    /**
     * For example "&aHi" becomes "Hi" with the green colour code in front.
     */
    public String colorize(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
