/*
 * Handles the iplookup command. The sender must have the "iplookup.use" permission or, for players
 * only, be on the allowed-users list. Exactly one name argument is resolved to a UUID, first
 * through the plugin's name cache and then through the server's offline player record. The stored
 * IP is then reported with the player's online or offline status, using message templates.
 */
package de.zenlavan.iPLookup;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class IPLookupCommand implements CommandExecutor {

    private final IPLookup plugin;

    public IPLookupCommand(IPLookup plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders such as the console can pass only through this permission; the name
        // list applies only to players.
        boolean hasPermission = sender.hasPermission("iplookup.use");

        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (!hasPermission && !plugin.isPlayerAllowed(player.getName())) {
                sender.sendMessage(plugin.getMessage("no-permission"));
                return true;
            }
        } else {
            if (!hasPermission) {
                sender.sendMessage(plugin.getMessage("no-permission"));
                return true;
            }
        }

        // For example "/iplookup" or "/iplookup a b" gets the usage message; always returning true
        // keeps Bukkit from also printing its own usage line.
        if (args.length != 1) {
            sender.sendMessage(plugin.getMessage("usage"));
            return true;
        }

        String targetName = args[0];

        UUID targetUUID = plugin.getUUID(targetName);

        // The fallback covers players the server knows but the cache lacks; hasPlayedBefore
        // rejects names the server has never seen.
        if (targetUUID == null) {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(targetName);
            if (offlinePlayer.hasPlayedBefore()) {
                targetUUID = offlinePlayer.getUniqueId();
            }
        }

        if (targetUUID == null) {
            sender.sendMessage(plugin.getMessage("player-not-found").replace("%player%", targetName));
            return true;
        }

        // A UUID found only through the fallback may have no stored IP, which leads to the
        // ip-not-found message.
        String ip = plugin.getIP(targetUUID);

        if (ip != null) {
            Player onlinePlayer = Bukkit.getPlayer(targetUUID);
            String status = (onlinePlayer != null && onlinePlayer.isOnline()) ? "online" : "offline";

            // The name is shown as the sender typed it, not as it was stored.
            sender.sendMessage(plugin.getMessage("ip-found")
                    .replace("%player%", targetName)
                    .replace("%ip%", ip)
                    .replace("%status%", status));
        } else {
            sender.sendMessage(plugin.getMessage("ip-not-found").replace("%player%", targetName));
        }

        return true;
    }
}
