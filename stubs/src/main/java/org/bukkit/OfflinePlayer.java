// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
    protected final String name;

    public OfflinePlayer(String name) { this.name = name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    /**
     * Always false here, while Bukkit reports whether the server has stored data for the player.
     */
    public boolean hasPlayedBefore() { return false; }
}
