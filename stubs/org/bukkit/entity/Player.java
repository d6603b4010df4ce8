// Stand-in for the Paper/Bukkit server API, not the real server: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    AttributeInstance getAttribute(Attribute attribute);

    double getHealth();

    void setHealth(double health);

    int getFoodLevel();

    void setFoodLevel(int value);

    float getSaturation();

    void setSaturation(float value);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isInvulnerable();

    void setInvulnerable(boolean flag);

    /**
     * True when this player has joined the server before.
     */
    boolean hasPlayedBefore();
}
