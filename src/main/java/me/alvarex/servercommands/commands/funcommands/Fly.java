/*
 * Toggles the ability to fly for the sender or for one named online player. A player needs
 * server.fly, and also server.fly.others to target someone else. The console needs no permission
 * but must name a player. Each toggle reads the target's current allow-flight state, writes its
 * opposite, and then messages both the sender and the target, who are the same player when players
 * name themselves.
 */
package me.alvarex.servercommands.commands.funcommands;

import me.alvarex.servercommands.ServerCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class Fly implements CommandExecutor {

    public ServerCommands plugin;

    public Fly(ServerCommands plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        if (sender instanceof Player) {

            if (sender.hasPermission("server.fly")) {

                // Exactly one argument selects another player. Zero arguments, or two or more,
                // fall through to toggling the sender, and any extra arguments are ignored.
                if (args.length == 1) {

                    // getPlayerExact matches only a full online name, so a partial or offline name
                    // gives null and leads to the offline reply below.
                    Player target = Bukkit.getPlayerExact(args[0]);

                    // The lookup above runs before this check, so a sender lacking
                    // server.fly.others is refused whether or not the name matches anyone.
                    if (sender.hasPermission("server.fly.others")) {

                        if (target == null) {

                            sender.sendMessage(colorize("&d&lFun &b&o: &4This player is offline."));

                        } else {

                            // The current value decides the direction: a target who can already
                            // fly is switched off, and one who cannot is switched on.
                            if (target.getAllowFlight()) {

                                target.setAllowFlight(false);
                                sender.sendMessage(colorize("&d&lFun &b&o: &aYou disabled Flight for &e&o"+target.getName()+"&a."));
                                // This line names the sender, so a player who targets their own
                                // name receives both this line and the one above.
                                target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&o"+sender.getName()+" &ahas disabled Flight for you."));

                            } else {

                                target.setAllowFlight(true);
                                sender.sendMessage(colorize("&d&lFun &b&o: &aYou enabled Flight for &e&o"+target.getName()+"&a."));
                                target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&o"+sender.getName()+" &ahas enabled Flight for you."));

                            }
                        }

                    } else {

                        sender.sendMessage(colorize("&d&lFun &b&o: &4You don't have permission to do this to others."));

                    }

                } else {

                    // The cast holds because this branch is reached only when the sender is a
                    // Player.
                    Player player = (Player) sender;

                    if (player.getAllowFlight()) {

                        player.setAllowFlight(false);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou have disabled Flight for yourself."));

                    } else {

                        player.setAllowFlight(true);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou have enabled Flight for yourself."));

                    }
                }

            } else {

                sender.sendMessage(colorize("&d&lFun &b&o: &4You don't have permission to do this."));

            }
        } else {

            // On the console path no permission is checked. With exactly one argument it toggles
            // that player; otherwise it prints usage.
            if (args.length == 1) {

                Player target = Bukkit.getPlayerExact(args[0]);

                if (target == null) {

                    sender.sendMessage(colorize("&d&lFun &b&o: &4This player is offline."));

                } else {

                    if (target.getAllowFlight()) {

                        target.setAllowFlight(false);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou disabled Flight for &e&o"+target.getName()+"&a."));
                        // Any sender that is not a player is named "Console" here, whatever kind
                        // of sender it actually is.
                        target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&oConsole &ahas disabled Flight for you."));

                    } else {

                        target.setAllowFlight(true);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou enabled Flight for &e&o"+target.getName()+"&a."));
                        target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&oConsole &ahas enabled Flight for you."));

                    }
                }

            } else {

                // Zero arguments and several arguments both reach this reply, since a non-player
                // sender has no flight of its own to toggle.
                sender.sendMessage(colorize("&d&lFun &b&o: &4You need to specify a player."));
                sender.sendMessage(colorize("&c&lUsage &b&o: &a/fly &e[player]"));

            }

        }

        // Always returning true keeps the server from adding its own usage text; every error is
        // reported through the messages above.
        return true;

    }

    @NotNull
    public String colorize(String msg) {

        return ChatColor.translateAlternateColorCodes('&', msg);

    }
}
