// Stand-in for the Bukkit API (not the real one): a player known by name and UUID, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
    private final String name;
    private final UUID uniqueId;

    public OfflinePlayer(String name) {
        this.name = name;
        // the UUID an offline-mode server gives this name
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
