// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
    private final InetSocketAddress address;
    public boolean online = true, op;

    public Player(String name, String ip) { super(name); address = new InetSocketAddress(ip, 0); }
    public String getName() { return name; }
    public InetSocketAddress getAddress() { return address; }
    public boolean isOnline() { return online; }
    public boolean hasPlayedBefore() { return true; }
    /**
     * Only op decides here, while Bukkit also consults permission defaults and attachments.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { System.out.println(name + " < " + message); }
}
