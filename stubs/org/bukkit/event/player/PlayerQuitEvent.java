// Stand-in for the Paper/Bukkit server API, not the real server: only the members the plug-in calls.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

/**
 * Fired when a player leaves; the server broadcasts the quit message left on it.
 */
public class PlayerQuitEvent {
    private final Player player;
    private String quitMessage;

    public PlayerQuitEvent(Player who, String quitMessage) {
        this.player = who;
        this.quitMessage = quitMessage;
    }

    public Player getPlayer() {
        return player;
    }

    public Component quitMessage() {
        // Section-sign codes stay literal text here, unlike Paper, which parses them into colours.
        return quitMessage == null ? null : Component.text(quitMessage);
    }

    public String getQuitMessage() {
        return quitMessage;
    }

    public void setQuitMessage(String quitMessage) {
        this.quitMessage = quitMessage;
    }
}
