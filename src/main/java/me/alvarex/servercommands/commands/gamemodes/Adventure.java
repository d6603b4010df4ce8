/*
 * Handles a command that puts a player into adventure mode: either the sender, or one online
 * player named as the only argument. Non-player senders skip the permission check but must name a
 * target. Player senders need server.gamemode. Every outcome is reported through colorize, and
 * onCommand returns true on every path, so Bukkit never falls back to the command's registered
 * usage text.
 */
package me.alvarex.servercommands.commands.gamemodes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Adventure implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // A non-player sender has no game mode of its own, so it must pass exactly one argument.
        // Zero, two or more arguments all end in the usage message.
        if(!(sender instanceof Player)){
            if (args.length == 1){
                // Bukkit looks up online players only here, so an unknown or offline name yields
                // null and leads to the offline message.
                Player target = Bukkit.getPlayer(args[0]);
                if(target == null){
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &4This player is offline."));
                } else {
                    target.setGameMode(GameMode.ADVENTURE);
                    target.sendMessage(colorize("&d&lGamemode &b&o: &aYour gamemode has been changed to &e&oAdventure &aby &e&oConsole&a."));
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &aYou changed &e&o"+target.getName()+"'s &agamemode to &e&oAdventure&a."));
                }
            } else {
                sender.sendMessage(colorize("&d&lGamemode &b&o: &4You need to specify a player."));
                sender.sendMessage(colorize("&c&lUsage &b&o: &4/gma <player>."));
            }
            // Returning here keeps non-player senders out of the permission check below. The
            // Player cast further down also relies on this return.
            return true;
        }
        if(sender.hasPermission("server.gamemode")){
            if (args.length == 1){
                Player target = Bukkit.getPlayer(args[0]);
                if(target == null){
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &4This player is offline"));
                } else {
                    target.setGameMode(GameMode.ADVENTURE);
                    target.sendMessage(colorize("&d&lGamemode &b&o: &aYour gamemode has been changed to &e&oAdventure &aby &e&o" +sender.getName() + "&a."));
                    sender.sendMessage(colorize("&d&lGamemode &b&o: &aYou changed &e&o"+target.getName()+"'s &agamemode to &e&oAdventure&a."));
                }
            } else {
                // The early return above ensures the sender is a Player, so this cast holds. Any
                // argument count other than one, including two or more, lands here and changes the
                // sender's own mode.
                Player player = (Player) sender;
                player.setGameMode(GameMode.ADVENTURE);
                sender.sendMessage(colorize("&d&lGamemode &b&o: &aYou changed your gamemode to &e&oAdventure&a."));
            }
        } else {
            sender.sendMessage(colorize("&d&lGamemode &b&o: &4You don't have permission to do this."));
        }
        return true;
    }
    /**
     * Translates '&' codes into Minecraft colour codes, e.g. "&aDone" becomes green "Done". The
     * messages above are unreadable in chat without this step.
     */
    public String colorize(String msg){
        return ChatColor.translateAlternateColorCodes('&',msg);
    }
}
