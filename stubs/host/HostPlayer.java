// Part of the console host, a stand-in for a Paper server: not the real server.
package host;

import java.io.PrintStream;

import org.bukkit.GameMode;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;

/**
 * An online player with the state the plug-in's commands read and change.
 */
public class HostPlayer extends HostSender implements Player {
    private final boolean playedBefore;
    private double maxHealth = 20;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean invulnerable;

    public HostPlayer(String name, PrintStream out, boolean playedBefore) {
        super(name, out, false);
        this.playedBefore = playedBefore;
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        // Every attribute gives an instance reporting the max health in this stub, unlike the
        // server, where each attribute has its own instance and value.
        return () -> maxHealth;
    }

    /**
     * Changes the max health, as a modifier does; health above it drops to it.
     */
    public void setMaxHealth(double value) {
        maxHealth = value;
        health = Math.min(health, value);
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health " + health + " is not between 0 and " + maxHealth);
        }
        this.health = health;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public float getSaturation() {
        return saturation;
    }

    @Override
    public void setSaturation(float value) {
        saturation = value;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public boolean isInvulnerable() {
        return invulnerable;
    }

    @Override
    public void setInvulnerable(boolean flag) {
        invulnerable = flag;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }
}
