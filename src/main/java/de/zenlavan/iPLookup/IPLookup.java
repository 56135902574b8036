/*
 * Records each player's last IP and name, and lets staff look up a player's IP with a command. The
 * data lives in two in-memory maps: UUID to IP, and lowercased name to UUID. Both are filled from
 * the "player-data" config section at enable and changed through updatePlayerData, which writes to
 * the maps and the config together. Config changes reach disk only when saveData runs at disable.
 * The class also registers the command executor and listener, turns config message codes into
 * colors, and checks the "allowed-users" name list.
 */
package de.zenlavan.iPLookup;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

public final class IPLookup extends JavaPlugin {

    /**
     * Holds the last IP stored for each UUID, mirroring "player-data.<uuid>.ip" in the config.
     */
    private final Map<UUID, String> ipCache = new HashMap<>();
    /**
     * Keys are lowercased so lookups ignore case; a name later stored for another UUID replaces
     * the earlier mapping.
     */
    private final Map<String, UUID> nameToUuidCache = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();

        // Runs before the command and listener are registered, so lookups see stored data from the
        // start.
        loadData();

        getCommand("iplookup").setExecutor(new IPLookupCommand(this));
        getServer().getPluginManager().registerEvents(new PlayerIPListener(this), this);
    }

    @Override
    public void onDisable() {
        // Changes made by updatePlayerData are written to the config file only here.
        saveData();
    }

    private void loadData() {
        if (getConfig().isConfigurationSection("player-data")) {
            ConfigurationSection section = getConfig().getConfigurationSection("player-data");
            for (String uuidString : section.getKeys(false)) {
                // A key that is not a valid UUID is logged and skipped, and the remaining entries
                // still load.
                try {
                    UUID uuid = UUID.fromString(uuidString);
                    String ip = section.getString(uuidString + ".ip");
                    String name = section.getString(uuidString + ".name");

                    if (ip != null) ipCache.put(uuid, ip);
                    if (name != null) nameToUuidCache.put(name.toLowerCase(), uuid);
                } catch (IllegalArgumentException e) {
                    getLogger().warning("Ungültige UUID in config: " + uuidString);
                }
            }
        }
    }

    public void saveData() {
        saveConfig();
    }

    /**
     * Overwrites any earlier IP for this UUID; name must be non-null because it is lowercased.
     */
    public void updatePlayerData(UUID uuid, String name, String ip) {
        ipCache.put(uuid, ip);
        nameToUuidCache.put(name.toLowerCase(), uuid);

        String path = "player-data." + uuid.toString();
        getConfig().set(path + ".name", name);
        getConfig().set(path + ".ip", ip);
    }

    public String getIP(UUID uuid) {
        return ipCache.get(uuid);
    }

    public UUID getUUID(String name) {
        return nameToUuidCache.get(name.toLowerCase());
    }

    public String getMessage(String key) {
        String msg = getConfig().getString("messages." + key);
        // A missing key yields visible placeholder text instead of null, so callers can chain
        // replace calls without a null check.
        if (msg == null) return "Message not found: " + key;
        // Codes such as "&c" become Bukkit color codes.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public boolean isPlayerAllowed(String playerName) {
        // If "allowed-users" is absent or not a list, nobody passes this check; matching ignores
        // case.
        if (getConfig().isList("allowed-users")) {
            for (String allowedName : getConfig().getStringList("allowed-users")) {
                if (allowedName.equalsIgnoreCase(playerName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
