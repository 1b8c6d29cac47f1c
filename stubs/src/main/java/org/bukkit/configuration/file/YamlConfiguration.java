// Stand-in for the Bukkit API (not the real one): a configuration read from and written to YAML with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    // A missing or unreadable file gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            // A top level that is neither a map nor empty gives an empty configuration silently
            // here, while Bukkit logs it as invalid.
            if (new Yaml().load(in) instanceof Map<?, ?> map) {
                fill(config, map);
            }
        } catch (NoSuchFileException e) {
            // nothing to read yet
        } catch (IOException | YAMLException e) {
            Logger.getLogger("Bukkit").severe("Cannot load " + file + ": " + e.getMessage());
        }
        return config;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            if (value instanceof Map<?, ?> nested) {
                fill(section.createSection(String.valueOf(key)), nested);
            } else {
                section.set(String.valueOf(key), value);
            }
        });
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection nested ? toMap(nested) : value);
        }
        return map;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Bukkit creates missing parent folders before writing, but here the write fails when the
        // folder is absent.
        Files.writeString(file.toPath(), new Yaml(options).dump(toMap(this)));
    }
}
