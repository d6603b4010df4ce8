/*
 * Plugin entry point. On enable it merges the bundled config defaults, binds eleven chat commands
 * to their executor objects, registers the join and leave listeners, and then checks for
 * PlaceholderAPI, disabling itself when that plugin is absent. Six of the executors are built with
 * this instance, and colorize is the helper that turns '&' codes into chat colours.
 */
package me.alvarex.servercommands;

import java.util.Objects;

import me.alvarex.servercommands.commands.death.Suicide;
import me.alvarex.servercommands.commands.funcommands.Fly;
import me.alvarex.servercommands.commands.funcommands.Godmode;
import me.alvarex.servercommands.commands.gamemodes.Adventure;
import me.alvarex.servercommands.commands.gamemodes.Creative;
import me.alvarex.servercommands.commands.gamemodes.GamemodeCheck;
import me.alvarex.servercommands.commands.gamemodes.Spectator;
import me.alvarex.servercommands.commands.gamemodes.Survival;
import me.alvarex.servercommands.commands.health.Feed;
import me.alvarex.servercommands.commands.health.Heal;
import me.alvarex.servercommands.commands.health.Starve;
import me.alvarex.servercommands.events.server.PlayerJoin;
import me.alvarex.servercommands.events.server.PlayerLeave;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("ALL")
public final class ServerCommands extends JavaPlugin implements Listener, CommandExecutor {

    @Override
    public void onEnable() {

        // Must run before the save below so that the defaults it switches on are part of what gets
        // written.
        getConfig().options().copyDefaults(true);
        // Writes the bundled config.yml to the data folder only when no file exists there, so
        // edits a server owner has made are kept; saveConfig then adds the bundled keys it lacks.
        saveDefaultConfig();
        saveConfig();

        // getCommand returns null for a name not declared in the plugin description.
        // requireNonNull then throws, so onEnable stops here and the later commands, the listeners
        // and the dependency check are all skipped.
        Objects.requireNonNull(getCommand("heal")).setExecutor(new Heal(this));
        Objects.requireNonNull(getCommand("starve")).setExecutor(new Starve(this));
        Objects.requireNonNull(getCommand("feed")).setExecutor(new Feed(this));
        Objects.requireNonNull(getCommand("suicide")).setExecutor(new Suicide(this));
        // Unlike the health, death and fun executors, the gamemode ones are constructed with no
        // plugin reference.
        Objects.requireNonNull(getCommand("gm")).setExecutor(new GamemodeCheck());
        Objects.requireNonNull(getCommand("gma")).setExecutor(new Adventure());
        Objects.requireNonNull(getCommand("gmc")).setExecutor(new Creative());
        Objects.requireNonNull(getCommand("gmsp")).setExecutor(new Spectator());
        Objects.requireNonNull(getCommand("gms")).setExecutor(new Survival());
        Objects.requireNonNull(getCommand("god")).setExecutor(new Godmode(this));
        Objects.requireNonNull(getCommand("fly")).setExecutor(new Fly(this));


        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerJoin(this), this);
        pm.registerEvents(new PlayerLeave(this), this);

        // Printed before the PlaceholderAPI check, so this start line appears even when the plugin
        // disables itself just below.
        getServer().getConsoleSender().sendMessage(colorize("&c&lStarting &b&l: &aServerCommands"));

        // getPlugin looks the plugin up by name and returns null when it is not loaded. Only when
        // it is found does this plugin register itself as a listener.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            Bukkit.getPluginManager().registerEvents(this, this);

        } else {

            getLogger().warning("Could not find PlaceholderAPI! This plugin is required.");

            // Disabling runs onDisable, so the stopping line follows the warning. The commands and
            // listeners above were already registered by this point.
            Bukkit.getPluginManager().disablePlugin(this);

        }

    }

    @Override
    public void onDisable() {

        getServer().getConsoleSender().sendMessage(colorize("&c&lStopping &b&l: &aServerCommands"));

    }

    public String colorize(String msg) {

        // Replaces '&' followed by a valid colour or format code with the section-sign form the
        // client renders. For example, "&aHi" becomes a green "Hi"; other '&' characters are left
        // as they are.
        return ChatColor.translateAlternateColorCodes('&', msg);

    }

}
