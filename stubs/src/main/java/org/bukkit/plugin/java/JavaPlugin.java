// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public Bukkit server;
    public final Map<String, Command> commands = new HashMap<>();
    public Path configFile;
    private ConfigurationSection config;

    public void onEnable() {}
    public void onDisable() {}
    public Bukkit getServer() { return server; }
    public Command getCommand(String name) { return commands.get(name); }
    /**
     * Returns a logger named after the class, not Bukkit's plugin logger.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    public void saveDefaultConfig() {
        if (!Files.exists(configFile)) io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), Files.createDirectories(configFile.getParent()).resolve("config.yml")));
    }

    public ConfigurationSection getConfig() {
        // Unlike Bukkit, defaults from the jar's config.yml are not merged in, and a missing file
        // throws instead of giving an empty config.
        if (config == null) config = new ConfigurationSection(io(() -> new Yaml().load(Files.readString(configFile))));
        return config;
    }

    public void saveConfig() { io(() -> Files.writeString(configFile, new Yaml().dump(getConfig().map))); }

    private static <T> T io(Callable<T> task) {
        try { return task.call(); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
