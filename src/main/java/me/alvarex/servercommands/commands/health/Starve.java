/*
 * Drains a player's hunger on command, either for the sender or for one named online player.
 * onCommand reads its message settings from the plugin config on each call. It branches on
 * built-in versus configured text, then on console versus player sender, then on argument count
 * and permission. The paths that act on a named target set food level and saturation to 0. The
 * self paths set only the food level, leaving saturation at its current value. Every message goes
 * through colorize.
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
public class Starve implements CommandExecutor {
    /**
     * Used only to read the plugin's loaded config on each command.
     */
    public ServerCommands plugin;

    public Starve(ServerCommands plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Converted to "true" or "false" and compared with "true", so built-in texts are used only
        // when the option reads true.
        String defaultMessages = String.valueOf(plugin.getConfig().getBoolean("Use-Plugin-Starve-Msg"));
        // All configured strings are read on every call, even when the built-in texts end up being
        // sent.
        String starveMsg = plugin.getConfig().getString("Starve-Msg");
        String starveOthersMsg = plugin.getConfig().getString("Starve-Others-Msg");
        String starveOthersSenderMsg = plugin.getConfig().getString("Starve-Others-Sender-Msg");
        String noStarvePermission = plugin.getConfig().getString("No-Starve-Permission-Self");
        String noStarveOthersPermission = plugin.getConfig().getString("No-Starve-Permission-Others");
        String ifOffline = plugin.getConfig().getString("Starve-Offline");

        Player target;
        Player active;
        if (Objects.equals(defaultMessages, String.valueOf(true))) {
            if (!(sender instanceof Player)) {
                // The console must name exactly one target; any other count prints the usage lines
                // instead.
                if (args.length == 1) {
                    // Needs a full name of an online player; otherwise null leads to the offline
                    // message and an early return.
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target == null) {
                        sender.sendMessage(colorize("&c&lHealth &b&l: &4This player Is offline."));
                        return true;
                    }
                    // Food level 0 empties the hunger bar, and saturation 0 removes the buffer
                    // that would otherwise be used up before hunger effects appear.
                    target.setFoodLevel(0);
                    target.setSaturation(0);
                    target.sendMessage(colorize("&c&lHealth &b&l: &aYou've been starved by the &e&oConsole."));
                    sender.sendMessage(colorize("&c&lHealth &b&l: &aYou've starved &e" + target.getName() + "&a."));
                } else {
                    sender.sendMessage(colorize("&c&lHealth &b&l: &4Console Cannot Execute Command."));
                    sender.sendMessage(colorize("&c&lUsage &b&l: &4/starve &e[player]"));
                }
            } else {
                // Any argument count other than one targets the sender, e.g. "/starve a b" starves
                // the sender and ignores both names.
                if (!(args.length == 1)) {
                    active = (Player) sender;
                    if (sender.hasPermission("server.starve")) {
                        // Only the food level is zeroed on this path; saturation keeps its current
                        // value, unlike the named-target paths, which clear both.
                        active.setFoodLevel(0);
                        active.sendMessage(colorize("&c&lHealth &b&l: &aYou've been starved."));
                    } else {
                        sender.sendMessage(colorize("&c&lHealth &b&o: &4You don't have permission to starve yourself."));
                    }
                } else if (sender.hasPermission("server.starve.others")) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        target.setFoodLevel(0);
                        target.setSaturation(0);
                        target.sendMessage(colorize("&c&lHealth &b&l: &aYou've been starved by &e&o" + sender.getName() + "."));
                        sender.sendMessage(colorize("&c&lHealth &b&l: &aYou've starved &e" + target.getName() + "&a."));
                    } else {
                        sender.sendMessage(colorize("&c&lHealth &b&l: &4This player Is offline."));
                    }
                } else {
                    sender.sendMessage(colorize("&c&lHealth &b&o: &4You don't have permission to starve others."));
                }
            }
        } else {
            // Same flow and state changes as the branch above, but the player-facing texts come
            // from config keys and name neither the sender nor the target.
            if (!(sender instanceof Player)) {
                if (args.length == 1) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target == null) {
                        sender.sendMessage(colorize(ifOffline));
                        return true;
                    }
                    target.setFoodLevel(0);
                    target.setSaturation(0);
                    target.sendMessage(colorize(starveOthersMsg));
                    sender.sendMessage(colorize(starveOthersSenderMsg));
                } else {
                    sender.sendMessage(colorize("&c&lHealth &b&l: &4Console Cannot Execute Command."));
                    sender.sendMessage(colorize("&c&lUsage &b&l: &4/starve &e[player]"));
                }
            } else {
                if (!(args.length == 1)) {
                    active = (Player) sender;
                    if (sender.hasPermission("server.starve")) {
                        // As in the built-in branch, the self path sets only the food level here.
                        active.setFoodLevel(0);
                        active.sendMessage(colorize(starveMsg));
                    } else {
                        sender.sendMessage(colorize(noStarvePermission));
                    }
                } else if (sender.hasPermission("server.starve.others")) {
                    target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        target.setFoodLevel(0);
                        target.setSaturation(0);
                        target.sendMessage(colorize(starveOthersMsg));
                        sender.sendMessage(colorize(starveOthersSenderMsg));
                    } else {
                        sender.sendMessage(colorize(ifOffline));
                    }
                } else {
                    sender.sendMessage(colorize(noStarveOthersPermission));
                }
            }
        }
        // Every path returns true, so Bukkit never appends the command's usage text.
        return true;
    }

    /**
     * Converts '&' colour codes, e.g. "&eHi" becomes "Hi" in yellow.
     */
    public String colorize(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
