// Stand-in for PlaceholderAPI, not the real library: only the members the plug-in calls.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    /**
     * Fills in %player_name%, the one placeholder the plug-in's texts use.
     */
    public static String setPlaceholders(Player player, String text) {
        // Only %player_name% is replaced, unlike PlaceholderAPI, which fills in every registered
        // placeholder.
        return text.replace("%player_name%", player.getName());
    }
}
