/*
 * Handles the suicide command: a player holding server.suicide has their health set to zero, and
 * the accompanying text depends on two config flags. Suicide-Broadcast chooses between announcing
 * to every online player and telling only the sender. Use-Plugin-Suicide-Msg chooses between
 * built-in text and the configured Suicide-BroadCast-Msg, Suicide-Msg or No-Suicide-Permission
 * strings. Settings are read again on every call, and any sender that is not a player is refused.
 */
package me.alvarex.servercommands.commands.death;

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
public class Suicide implements CommandExecutor {

    /**
     * Used to read the configuration each time the command runs.
     */
    public ServerCommands plugin;

    public Suicide(ServerCommands plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        // Both flags are turned into the text "true" or "false" and later compared with
        // String.valueOf(true), so a flag counts as on only when getBoolean returned true.
        String defaultMessages = String.valueOf(plugin.getConfig().getBoolean("Use-Plugin-Suicide-Msg"));
        String broadcastMessage = String.valueOf(plugin.getConfig().getBoolean("Suicide-Broadcast"));
        String noPermission = String.valueOf(plugin.getConfig().getString("No-Suicide-Permission"));
        String suicideMessage = String.valueOf(plugin.getConfig().getString("Suicide-Msg"));
        String suicideBroadCastMessage = String.valueOf(plugin.getConfig().getString("Suicide-BroadCast-Msg"));

        /*
        Sender not a player
         */
        if (!(sender instanceof Player)) {

            // Only players can die here; the console or another non-player sender just receives
            // this refusal.
            sender.sendMessage(colorize("&4&lDeath &b&o: &4You cannot do this."));

        } else if (sender.hasPermission("server.suicide")) {

            /*
            Suicide Broadcast = true
             */
            if (broadcastMessage.equals(String.valueOf(true))) {

                /*
                Suicide broadcast + Default message = true
                 */
                if (Objects.equals(defaultMessages, String.valueOf(true))) {

                    // With broadcast and built-in text both on, every online player sees the
                    // sender's name in the death line. The message goes out before health is set
                    // to zero.
                    Bukkit.broadcastMessage(colorize("&4&lDeath &b&o: &e&o" + sender.getName() + " &adidn't want " +
                            "to live anymore."));
                    ((Player) sender).setHealth(0);

                    /*
                    Suicide broadcast + Default message = false
                     */
                } else {

                    // The configured broadcast text is sent as it is, with only colour codes
                    // applied; the sender's name is not inserted into it.
                    Bukkit.broadcastMessage(colorize(suicideBroadCastMessage));
                    ((Player) sender).setHealth(0);

                }

                /*
                Suicide Broadcast = false
                 */
            } else {

                /*
                Suicide broadcast = false + Default message = true
                 */
                if (Objects.equals(defaultMessages, String.valueOf(true))) {

                    // This is the same built-in line as in the broadcast case, but it is sent to
                    // the sender alone.
                    sender.sendMessage(colorize("&4&lDeath &b&o: &e&o" + sender.getName() + " &adidn't want to " +
                            "live anymore."));
                    ((Player) sender).setHealth(0);

                    /*
                    Suicide broadcast = false + Default message = false
                     */
                } else {

                    // Suicide-Msg is the private counterpart of Suicide-BroadCast-Msg and, like
                    // it, gets only colour codes applied.
                    sender.sendMessage(colorize(suicideMessage));
                    ((Player) sender).setHealth(0);

                }
            }

            /*
            False permission
             */
        } else {

            /*
            Default message = true
             */
            if (Objects.equals(defaultMessages, String.valueOf(true))) {

                // Without the permission the player is left unharmed, and the flag still chooses
                // between the built-in and the configured refusal text.
                sender.sendMessage(colorize("&4&lDeath &b&o: &4You don't have the permission to commit suicide."));

                /*
                Default message = false
                 */
            } else {

                sender.sendMessage(colorize(noPermission));

            }
        }
        // Returning true in every path means the server never prints the command's usage text from
        // the plugin description.
        return true;
    }

    @NotNull
    public String colorize(String msg) {

        return ChatColor.translateAlternateColorCodes('&', msg);

    }

}
