/*
 * Hands each joining player's UUID, name and IP address to the plugin's updatePlayerData, once
 * this listener is registered for join events.
 */
package de.zenlavan.iPLookup;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerIPListener implements Listener {

    private final IPLookup plugin;

    public PlayerIPListener(IPLookup plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Yields the bare IP text, without the port.
        String ip = player.getAddress().getAddress().getHostAddress();
        plugin.updatePlayerData(player.getUniqueId(), player.getName(), ip);
    }
}
