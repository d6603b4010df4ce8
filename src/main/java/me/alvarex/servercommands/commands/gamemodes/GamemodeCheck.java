/*
 * Reports a player's current game mode instead of changing it, using the same sender split as the
 * mode-setting commands. Non-player senders must name exactly one online player. Player senders
 * need server.gamemode and see their own mode when they give no single argument. The mode is
 * printed from the GameMode enum's text, so it appears in the enum's name form (e.g. CREATIVE).
 */
package me.alvarex.servercommands.commands.gamemodes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class GamemodeCheck implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Non-player senders have no mode to report, so exactly one player name is required here.
        if(!(sender instanceof Player)){
            if (args.length == 1){
                Player target = Bukkit.getPlayer(args[0]);
                if(target == null){
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &4This player is offline."));
                } else {
                    // Concatenating the GameMode value inserts its enum name, e.g. "Steve's is in
                    // SURVIVAL."
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &e&o" + target.getName() + "'s &ais in &e&o"+target.getGameMode()+"&a."));
                }
            } else {
                sender.sendMessage(colorize("&d&lGamemode &b&o: &4You need to specify a player."));
                sender.sendMessage(colorize("&c&lUsage &b&o: &4/gm <player>."));
            }
            // The early return stops non-player senders from reaching the cast to Player below.
            return true;
        }
        if(sender.hasPermission("server.gamemode")){
            if (args.length == 1){
                Player target = Bukkit.getPlayer(args[0]);
                if(target == null){
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &4This player is offline"));
                } else {
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &e&o" + target.getName() + " &a is in &e&o"+target.getGameMode()+"&a."));
                }
            } else {
                // Any argument count but one, including two or more, falls here and reports the
                // sender's own mode.
                Player player = (Player) sender;
                sender.sendMessage(colorize("&d&lGamemode &b&o: &aYou're in &e&o"+player.getGameMode()+"&a."));
            }
        } else {
            sender.sendMessage(colorize("&d&lGamemode &b&o: &4You don't have permission to do this."));
        }
        return true;
    }
    public String colorize(String msg){
        return ChatColor.translateAlternateColorCodes('&',msg);
    }
}
