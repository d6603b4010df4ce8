/*
 * Heals a player to full health on command, either the sender or one named online player.
 * onCommand reads its message settings from the plugin config on each call. It branches on
 * built-in versus configured text, then on console versus player sender, then on argument count
 * and permission. Full health comes from the player's max-health attribute, so it matches the
 * player's real cap. Although the class is declared a Listener, all its behaviour sits in
 * onCommand, with every message sent through colorize.
 */
package me.alvarex.servercommands.commands.health;

import java.util.Objects;

import me.alvarex.servercommands.ServerCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class Heal implements CommandExecutor, Listener {
    /**
     * Used only to read the plugin's loaded config each time the command runs.
     */
    public ServerCommands plugin;

    public Heal(ServerCommands plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // The boolean becomes "true" or "false" and is compared with "true" below, so the built-in
        // texts run exactly when the option reads true and the configured strings otherwise.
        String defaultMessages = String.valueOf(plugin.getConfig().getBoolean("Use-Plugin-Heal-Msg"));
        // Every configured string is fetched on every call, whichever path runs, so changes to the
        // loaded config apply to the next command.
        String healMsg = plugin.getConfig().getString("Heal-Msg");
        String healOthersMsg = plugin.getConfig().getString("Heal-Others-Msg");
        String healOthersSenderMsg = plugin.getConfig().getString("Heal-Others-Sender-Msg");
        String noHealPermission = plugin.getConfig().getString("No-Heal-Permission-Self");
        String noHealOthersPermission = plugin.getConfig().getString("No-Heal-Permission-Others");
        String ifOffline = plugin.getConfig().getString("Heal-Offline");
        Player target;
        Player active;
        if (Objects.equals(defaultMessages, String.valueOf(true))) {
            if (!(sender instanceof Player)) {
                // The console has no health to restore, so exactly one argument naming a target is
                // required; any other count prints the usage lines.
                if (args.length == 1) {
                    // Only a full name of an online player matches; otherwise the result is null
                    // and the offline message ends the command.
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target == null) {
                        sender.sendMessage(colorize("&c&lHealth &b&l: &4This player Is offline."));
                        return true;
                    }
                    // Uses the attribute's current value, so modifiers on the player's max health
                    // are counted. requireNonNull turns a missing attribute into an immediate
                    // exception.
                    double maxHealth = Objects.requireNonNull(target.getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();
                    // Health is set to exactly the attribute value, e.g. 20 for an unmodified
                    // player or 30 with a +10 modifier, which leaves the player at full health.
                    target.setHealth(maxHealth);
                    target.sendMessage(colorize("&c&lHealth &b&l: &aYou've been healed by the &e&oConsole."));
                    sender.sendMessage(colorize("&c&lHealth &b&l: &aYou've healed &e" + target.getName() + "&a."));
                } else {
                    sender.sendMessage(colorize("&c&lHealth &b&l: &4Console Cannot Execute Command."));
                    sender.sendMessage(colorize("&c&lUsage &b&l: &4/heal &e[player]"));
                }
            } else {
                // Any count other than one heals the sender, so "/heal a b" heals the sender and
                // ignores both names.
                if (!(args.length == 1)) {
                    active = (Player) sender;
                    if (sender.hasPermission("server.heal")) {
                        // active comes from the cast of a sender already known to be a Player, so
                        // the inner requireNonNull only passes it through; the outer one guards
                        // the attribute lookup.
                        double maxHealth = Objects.requireNonNull(Objects.requireNonNull(active).getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();
                        active.setHealth(maxHealth);
                        active.sendMessage(colorize("&c&lHealth &b&l: &aYou've been healed."));
                    } else {
                        sender.sendMessage(colorize("&c&lHealth &b&o: &4You don't have permission to heal yourself."));
                    }
                } else if (sender.hasPermission("server.heal.others")) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        // Same max-health lookup as the self path, here applied to the named
                        // target.
                        double maxHealth = Objects.requireNonNull(Objects.requireNonNull(target).getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();
                        target.setHealth(maxHealth);
                        target.sendMessage(colorize("&c&lHealth &b&l: &aYou've been healed by &e&o" + sender.getName() + "."));
                        sender.sendMessage(colorize("&c&lHealth &b&l: &aYou've healed &e" + target.getName() + "&a."));
                    } else {
                        sender.sendMessage(colorize("&c&lHealth &b&l: &4This player Is offline."));
                    }
                } else {
                    sender.sendMessage(colorize("&c&lHealth &b&o: &4You don't have permission to heal others."));
                }
            }
        } else {
            // Same flow and state changes as the branch above, but the player-facing text comes
            // from config keys and carries no sender or target name.
            if (!(sender instanceof Player)) {
                if (args.length == 1) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target == null) {
                        sender.sendMessage(colorize(ifOffline));
                        return true;
                    }
                    double maxHealth = Objects.requireNonNull(target.getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();
                    target.setHealth(maxHealth);
                    target.sendMessage(colorize(healOthersMsg));
                    sender.sendMessage(colorize(healOthersSenderMsg));
                } else {
                    // The console usage lines are fixed in this branch too, as no config key
                    // covers them.
                    sender.sendMessage(colorize("&c&lHealth &b&l: &4Console Cannot Execute Command."));
                    sender.sendMessage(colorize("&c&lUsage &b&l: &4/heal &e[player]"));
                }
            } else {
                if (!(args.length == 1)) {
                    active = (Player) sender;
                    if (sender.hasPermission("server.heal")) {
                        double maxHealth = Objects.requireNonNull(Objects.requireNonNull(active).getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();
                        active.setHealth(maxHealth);
                        active.sendMessage(colorize(healMsg));
                    } else {
                        sender.sendMessage(colorize(noHealPermission));
                    }
                } else if (sender.hasPermission("server.heal.others")) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        double maxHealth = Objects.requireNonNull(Objects.requireNonNull(target).getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();
                        target.setHealth(maxHealth);
                        target.sendMessage(colorize(healOthersMsg));
                        sender.sendMessage(colorize(healOthersSenderMsg));
                    } else {
                        sender.sendMessage(colorize(ifOffline));
                    }
                } else {
                    sender.sendMessage(colorize(noHealOthersPermission));
                }
            }
        }
        // Returning true on every path means Bukkit never shows the command's usage text as well.
        return true;
    }

    /**
     * Turns '&' codes into chat colours, e.g. "&cNo" becomes "No" in red.
     */
    public String colorize(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
