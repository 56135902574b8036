// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    public final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 1) map.put(path, value);
        else new ConfigurationSection((Map<String, Object>) map.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).set(keys[1], value);
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean isConfigurationSection(String path) { return get(path) instanceof Map; }
    /**
     * A missing path gives a section wrapping null here, where Bukkit returns null.
     */
    public ConfigurationSection getConfigurationSection(String path) { return new ConfigurationSection((Map<String, Object>) get(path)); }
    /**
     * The deep flag is ignored, while Bukkit also lists nested paths when it is true.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
    public boolean isList(String path) { return get(path) instanceof List; }
    public List<String> getStringList(String path) { return ((List<?>) get(path)).stream().map(String::valueOf).toList(); }
}
