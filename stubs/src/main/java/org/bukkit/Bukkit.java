// Stand-in for Bukkit's Bukkit class and the Minecraft server: runs plugin.yml's plugin on console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    static Bukkit server;
    final Map<String, Player> players = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();

    public static OfflinePlayer getOfflinePlayer(String name) { return Objects.requireNonNullElse(server.players.get(name.toLowerCase()), new OfflinePlayer(name)); }
    public static Player getPlayer(UUID uuid) { return server.players.values().stream().filter(p -> p.online && p.getUniqueId().equals(uuid)).findAny().orElse(null); }
    public Bukkit getPluginManager() { return this; }
    /**
     * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        Map<String, Map<String, ?>> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName("" + description.get("main")).getConstructor().newInstance();
        plugin.server = server;
        plugin.configFile = Path.of(args.length > 0 ? args[0] : "", "plugins", "" + description.get("name"), "config.yml");
        for (String command : description.get("commands").keySet()) plugin.commands.put(command, new Command());
        plugin.onEnable();
        CommandSender console = System.out::println;
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().trim().split(" +");
            if (words[0].equals("stop")) break;
            String name = words[0].toLowerCase();
            Player player = server.players.get(name);
            switch (words[1]) {
                case "join" -> {
                    server.players.put(name, player = new Player(words[0], words[2]));
                    // Unlike Bukkit, which matches handlers by their event parameter type, this
                    // calls every @EventHandler method with a join event.
                    for (Listener listener : server.listeners) for (Method method : listener.getClass().getMethods())
                        if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerJoinEvent(player));
                }
                // No quit event is fired here, unlike Bukkit's PlayerQuitEvent.
                case "quit" -> player.online = false;
                case "op" -> player.op = true;
                default -> plugin.getCommand(words[1]).executor.onCommand(name.equals("console") ? console : player,
                        plugin.getCommand(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
        plugin.onDisable();
    }
}
