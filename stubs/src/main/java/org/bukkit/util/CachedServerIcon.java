// Stand-in for the Bukkit API (not the real one): a server icon that Bukkit.loadServerIcon has read and checked.
package org.bukkit.util;

public interface CachedServerIcon {
}
