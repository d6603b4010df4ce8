/*
 * Restores a player's hunger on command, either for the sender or for one named online player.
 * onCommand reads every message setting from the plugin config on each call. It then branches on
 * whether built-in or configured text is used, then on console versus player sender, and then on
 * argument count and permission. Both text branches make the same state changes and differ only in
 * the messages they send, each of which passes through colorize.
 */
package me.alvarex.servercommands.commands.health;

import java.util.Objects;

import me.alvarex.servercommands.ServerCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class Feed implements CommandExecutor {
    /**
     * Used only to read the plugin's loaded config each time the command runs.
     */
    public ServerCommands plugin;

    public Feed(ServerCommands plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // The boolean is turned into "true" or "false" and compared with "true" below, so the
        // built-in texts are used exactly when the option reads true and the configured strings
        // otherwise.
        String defaultMessages = String.valueOf(plugin.getConfig().getBoolean("Use-Plugin-Feed-Msg"));
        // All configured strings are fetched up front on every call, even on paths that use none
        // of them, so a changed loaded config applies from the next command on.
        String feedMsg = plugin.getConfig().getString("Feed-Msg");
        String feedOthersMsg = plugin.getConfig().getString("Feed-Others-Msg");
        String feedOthersSenderMsg = plugin.getConfig().getString("Feed-Others-Sender-Msg");
        String noFeedPermission = plugin.getConfig().getString("No-Feed-Permission-Self");
        String noFeedOthersPermission = plugin.getConfig().getString("No-Feed-Permission-Others");
        String ifOffline = plugin.getConfig().getString("Feed-Offline");
        Player target;
        Player active;
        if (Objects.equals(defaultMessages, String.valueOf(true))) {
            if (!(sender instanceof Player)) {
                // The console has no hunger bar of its own, so it needs exactly one argument
                // naming a target; zero, two or more arguments print the usage lines instead.
                if (args.length == 1) {
                    // getPlayerExact matches only a full name of an online player; a partial or
                    // offline name gives null and ends the command here.
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target == null) {
                        sender.sendMessage(colorize("&c&lHealth &b&l: &4This player Is offline."));
                        return true;
                    }
                    // 20 is a full hunger bar, and saturation is raised to the same 20 so hunger
                    // does not start dropping right away.
                    target.setFoodLevel(20);
                    target.setSaturation(20);
                    target.sendMessage(colorize("&c&lHealth &b&l: &aYou've been fed by the &e&oConsole."));
                    sender.sendMessage(colorize("&c&lHealth &b&l: &aYou've fed &e" + target.getName() + "&a."));
                } else {
                    sender.sendMessage(colorize("&c&lHealth &b&l: &4Console Cannot Execute Command."));
                    sender.sendMessage(colorize("&c&lUsage &b&l: &4/feed &e[player]"));
                }
            } else {
                // Any argument count other than one acts on the sender: both "/feed" and "/feed a
                // b" feed the sender and ignore the names.
                if (!(args.length == 1)) {
                    // The cast holds because the outer branch already sent every non-player sender
                    // elsewhere.
                    active = (Player) sender;
                    if (sender.hasPermission("server.feed")) {
                        active.setFoodLevel(20);
                        active.setSaturation(20);
                        active.sendMessage(colorize("&c&lHealth &b&l: &aYou've been fed."));
                    } else {
                        sender.sendMessage(colorize("&c&lHealth &b&o: &4You don't have permission to feed yourself."));
                    }
                } else if (sender.hasPermission("server.feed.others")) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        target.setFoodLevel(20);
                        target.setSaturation(20);
                        target.sendMessage(colorize("&c&lHealth &b&l: &aYou've been fed by &e&o" + sender.getName() + "."));
                        sender.sendMessage(colorize("&c&lHealth &b&l: &aYou've fed &e" + target.getName() + "&a."));
                    } else {
                        sender.sendMessage(colorize("&c&lHealth &b&l: &4This player Is offline."));
                    }
                } else {
                    sender.sendMessage(colorize("&c&lHealth &b&o: &4You don't have permission to feed others."));
                }
            }
        } else {
            // Same flow as the branch above, but each player-facing message comes from a config
            // key; no sender or target name is inserted, so those texts must be written
            // generically.
            if (!(sender instanceof Player)) {
                if (args.length == 1) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target == null) {
                        sender.sendMessage(colorize(ifOffline));
                        return true;
                    }
                    target.setFoodLevel(20);
                    target.setSaturation(20);
                    target.sendMessage(colorize(feedOthersMsg));
                    sender.sendMessage(colorize(feedOthersSenderMsg));
                } else {
                    // The console usage lines stay fixed even here, as no config key covers them.
                    sender.sendMessage(colorize("&c&lHealth &b&l: &4Console Cannot Execute Command."));
                    sender.sendMessage(colorize("&c&lUsage &b&l: &4/feed &e[player]"));
                }
            } else {
                if (!(args.length == 1)) {
                    active = (Player) sender;
                    if (sender.hasPermission("server.feed")) {
                        active.setFoodLevel(20);
                        active.setSaturation(20);
                        active.sendMessage(colorize(feedMsg));
                    } else {
                        sender.sendMessage(colorize(noFeedPermission));
                    }
                } else if (sender.hasPermission("server.feed.others")) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        target.setFoodLevel(20);
                        target.setSaturation(20);
                        target.sendMessage(colorize(feedOthersMsg));
                        sender.sendMessage(colorize(feedOthersSenderMsg));
                    } else {
                        sender.sendMessage(colorize(ifOffline));
                    }
                } else {
                    sender.sendMessage(colorize(noFeedOthersPermission));
                }
            }
        }
        // Every path returns true, so Bukkit never adds the command's usage text on top of the
        // messages sent here.
        return true;
    }

    /**
     * Treats '&' as the colour-code character, e.g. "&aDone" becomes "Done" in green; text without
     * codes is returned unchanged.
     */
    public String colorize(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
