// Stand-in for the Bukkit API (not the real one): what the server list shows of this server.
package org.bukkit.event.server;

import org.bukkit.util.CachedServerIcon;

public class ServerListPingEvent {
    private String motd;
    private int maxPlayers;
    private CachedServerIcon icon;

    public ServerListPingEvent(String motd, int maxPlayers) {
        this.motd = motd;
        this.maxPlayers = maxPlayers;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public CachedServerIcon getServerIcon() {
        return icon;
    }

    public void setServerIcon(CachedServerIcon icon) {
        this.icon = icon;
    }
}
