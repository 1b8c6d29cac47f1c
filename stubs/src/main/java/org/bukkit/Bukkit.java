// Stand-in for the Bukkit API (not the real one): the calls the plug-in makes, answered by StandInServer.
package org.bukkit;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.CachedServerIcon;

public final class Bukkit {

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return StandInServer.pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(StandInServer.online.values());
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        Player player = StandInServer.online.get(name.toLowerCase(Locale.ROOT));
        // A name that is not online always gets the offline-mode UUID here, whereas Bukkit on an
        // online-mode server looks up the account's UUID.
        return player != null ? player : new OfflinePlayer(name);
    }

    public static CachedServerIcon loadServerIcon(File file) throws Exception {
        BufferedImage image = ImageIO.read(file);
        if (image == null || image.getWidth() != 64 || image.getHeight() != 64) {
            throw new IllegalArgumentException("Server icon must be a 64x64 PNG: " + file);
        }
        return new CachedServerIcon() {
        };
    }
}
