/*
 * Acts as the plugin's entry point: it owns the three managers and wires commands and listeners to
 * them. onLoad publishes the instance in a static field; onEnable then makes sure the data folder
 * exists, creates the MOTD, maintenance and whitelist managers, registers both listeners and binds
 * each command to its executor and tab completer. Listeners and commands reach the managers
 * through getInst and the getters, so those getters return null until onEnable has run.
 */
package de.weldalin.LS;

import de.weldalin.LS.Commands.MotdCommand;
import de.weldalin.LS.Commands.WartungsCommand;
import de.weldalin.LS.Commands.WhitelistCommand;
import de.weldalin.LS.Listeners.PlayerListener;
import de.weldalin.LS.Listeners.ServerListListener;
import de.weldalin.LS.Managers.MotdManager;
import de.weldalin.LS.Managers.WartungsManager;
import de.weldalin.LS.Managers.WhitelistManager;
import de.weldalin.LS.TabCompleters.MotdCompleter;
import de.weldalin.LS.TabCompleters.WartungsCompleter;
import de.weldalin.LS.TabCompleters.WhitelistCompleter;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerManager extends JavaPlugin {

    static ServerManager inst;
    MotdManager motdManager;
    WartungsManager wartungsManager;
    WhitelistManager whitelistManager;

    @Override
    public void onLoad() {
        // Setting the instance in onLoad, which runs before onEnable, means inst is already set
        // when onEnable passes it to registerEvents.
        inst = this;
    }

    @Override
    public void onEnable() {
        // The folder is created first, so it exists before any manager constructor runs.
        if (!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }
        motdManager = new MotdManager();
        wartungsManager = new WartungsManager();
        whitelistManager = new WhitelistManager();

        Bukkit.getPluginManager().registerEvents(new ServerListListener(), inst);
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), inst);

        setUpCommand("motd", new MotdCommand(), new MotdCompleter());
        setUpCommand("wartung", new WartungsCommand(), new WartungsCompleter());
        setUpCommand("whitelist", new WhitelistCommand(), new WhitelistCompleter());
    }

    /**
     * Registert einen {@link CommandExecutor} for einen {@link PluginCommand}
     * Falls der Command nicht gefunden wurde wird ein Error im Log ausgegeben.
     *
     * @param command  Der Command dessen Executor gesetzt werden soll
     * @param exec     Der {@link CommandExecutor}
     * @param complete (Optional)/ null/ Der TabCompleter des Commands
     */
    private void setUpCommand(String command, CommandExecutor exec, TabCompleter complete) {
        // getCommand returns null when the name is not declared for this plugin; that case is
        // logged at info level and the rest of enabling goes on.
        PluginCommand cmd = getCommand(command);
        if (cmd != null) {
            cmd.setExecutor(exec);
            if (complete != null) {
                cmd.setTabCompleter(complete);
            }
        } else {
            getLogger().info("Error: Command " + command + " nicht gefunden!");
        }
    }

    //--- Getter ---

    public static ServerManager getInst() {
        return inst;
    }

    public MotdManager getMotdManager() {
        return motdManager;
    }

    public WartungsManager getWartungsManager() {
        return wartungsManager;
    }

    public WhitelistManager getWhitelistManager() {
        return whitelistManager;
    }
}
