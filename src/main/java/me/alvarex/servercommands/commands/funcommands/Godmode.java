/*
 * Toggles invulnerability for the sender or for one named online player. A player needs
 * server.god, and also server.god.others to affect someone else. The console needs no permission
 * but must supply exactly one name. Each toggle reads isInvulnerable and sets the opposite, then
 * reports to the sender and notifies the target, so a player who names themselves gets both
 * messages.
 */
package me.alvarex.servercommands.commands.funcommands;

import me.alvarex.servercommands.ServerCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class Godmode implements Listener, CommandExecutor {

    public ServerCommands plugin;

    public Godmode(ServerCommands plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        if (sender instanceof Player) {

            if (sender.hasPermission("server.god")) {

                // Only an argument count of exactly one targets another player. Any other count,
                // including two or more names, toggles the sender, and extra arguments are
                // ignored.
                if (args.length == 1) {

                    // A name that is not an exact match for an online player resolves to null and
                    // is answered with the offline message.
                    Player target = Bukkit.getPlayerExact(args[0]);

                    // The target is resolved before this check, so the missing-permission reply
                    // wins over the offline reply.
                    if (sender.hasPermission("server.god.others")) {

                        if (target == null) {

                            sender.sendMessage(colorize("&d&lFun &b&o: &4This player is offline."));

                        } else {

                            // The current flag picks the direction: true is cleared and false is
                            // set, so repeating the command flips it back.
                            if (target.isInvulnerable()) {

                                target.setInvulnerable(false);
                                sender.sendMessage(colorize("&d&lFun &b&o: &aYou disabled God for &e&o"+target.getName()+"&a."));
                                // Sent to the target even when the target is the sender, so
                                // self-targeting by name produces two lines.
                                target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&o"+sender.getName()+" &ahas disabled Godmode for you."));

                            } else {

                                target.setInvulnerable(true);
                                sender.sendMessage(colorize("&d&lFun &b&o: &aYou enabled God for &e&o"+target.getName()+"&a."));
                                target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&o"+sender.getName()+" &ahas enabled Godmode for you."));

                            }
                        }

                    } else {

                        sender.sendMessage(colorize("&d&lFun &b&o: &4You don't have permission to do this to others."));

                    }

                } else {

                    // The cast is valid because this branch runs only for Player senders.
                    Player player = (Player) sender;

                    if (player.isInvulnerable()) {

                        player.setInvulnerable(false);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou have disabled Godmode for yourself."));

                    } else {

                        player.setInvulnerable(true);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou have enabled Godmode for yourself."));

                    }
                }

            } else {

                sender.sendMessage(colorize("&d&lFun &b&o: &4You don't have permission to do this."));

            }
        } else {

            // Non-player senders skip every permission check and can only target a named player,
            // since they have no invulnerability of their own.
            if (args.length == 1) {

                Player target = Bukkit.getPlayerExact(args[0]);

                if (target == null) {

                    sender.sendMessage(colorize("&d&lFun &b&o: &4This player is offline."));

                } else {

                    if (target.isInvulnerable()) {

                        target.setInvulnerable(false);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou disabled God for &e&o"+target.getName()+"&a."));
                        // The notice always says "Console", whatever kind of non-player sender
                        // issued the command.
                        target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&oConsole &ahas disabled Godmode for you."));

                    } else {

                        target.setInvulnerable(true);
                        sender.sendMessage(colorize("&d&lFun &b&o: &aYou enabled God for &e&o"+target.getName()+"&a."));
                        target.sendMessage(colorize("&d&lFun &b&o: &aThe &e&oConsole &ahas enabled Godmode for you."));

                    }
                }

            } else {

                // Reached with zero arguments or with more than one, and followed by a usage hint.
                sender.sendMessage(colorize("&d&lFun &b&o: &4You need to specify a player."));
                sender.sendMessage(colorize("&c&lUsage &b&o: &a/god &e[player]"));

            }

        }

        // Returning true in every branch prevents the server's default usage message; all feedback
        // comes from the replies above.
        return true;

    }

    @NotNull
    public String colorize(String msg) {

        // Converts '&' colour and format codes, for example "&4" into dark red, and leaves any '&'
        // that is not followed by a valid code unchanged.
        return ChatColor.translateAlternateColorCodes('&', msg);

    }
}
