// Stand-in for the Bukkit API (not the real one): the plug-in's base class, set up by StandInServer.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File dataFolder;
    private Logger logger;

    // Called by the server before onLoad, with the name and commands from plugin.yml.
    public final void init(File dataFolder, String name, Collection<String> commandNames) {
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
        for (String command : commandNames) {
            commands.put(command, new PluginCommand(command));
        }
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        // Exact name only; Bukkit lower-cases it and tries the plugin-prefixed name.
        return commands.get(name);
    }
}
