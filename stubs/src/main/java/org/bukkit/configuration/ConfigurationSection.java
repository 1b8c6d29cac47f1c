// Stand-in for the Bukkit API (not the real one): keys in order; a dotted path reaches nested sections.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            // A missing key gives null here, where Bukkit would fall back to a value set with
            // addDefault, which this stub lacks.
            return values.get(path);
        }
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    // A null value removes the key.
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
            (section != null ? section : createSection(path.substring(0, dot))).set(path.substring(dot + 1), value);
        } else if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    // The section's own keys; the plug-in asks for no deeper ones.
    public Set<String> getKeys(boolean deep) {
        // The flag is ignored, unlike Bukkit, where true also lists nested paths such as a.b.
        return new LinkedHashSet<>(values.keySet());
    }
}
