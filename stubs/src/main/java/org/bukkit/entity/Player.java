// Stand-in for the Bukkit API (not the real one): a player on the stand-in server with the permissions it was given.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.OfflinePlayer;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
    private final Collection<String> permissions;

    public Player(String name, Collection<String> permissions) {
        super(name);
        this.permissions = permissions;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only listed permissions; no op or plugin.yml defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.print("[to " + getName() + "] " + message);
    }

    public void kickPlayer(String message) {
        StandInServer.kick(this, message);
    }
}
