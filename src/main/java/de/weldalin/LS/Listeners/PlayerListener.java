/*
 * Decides at login whether a player may join, checking maintenance mode first and the whitelist
 * second. During maintenance only holders of lss.wartung.bypass are let in, and they skip the
 * whitelist check entirely; everyone else is refused with the maintenance kick message. Outside
 * maintenance, a player whose UUID is not whitelisted is refused with the whitelist message.
 */
package de.weldalin.LS.Listeners;

import de.weldalin.LS.ServerManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent e) {
        Player pl = e.getPlayer();
        ServerManager inst = ServerManager.getInst();

        // Wartungsmodus-Check
        if (inst.getWartungsManager().getIsWartung()) {
            if (pl.hasPermission("lss.wartung.bypass")) {
                inst.getLogger().info(pl.getName() + " hat die Berechtigung 'lss.wartung.bypass' und darf joinen.");
                // Allowing and returning here means a bypass holder who is not whitelisted still
                // joins while maintenance is on.
                e.allow();
                return;
            } else {
                String kickMsg = inst.getWartungsManager().getKickMsg();

                MiniMessage miniMessage = MiniMessage.miniMessage();
                Component kickComponent = miniMessage.deserialize(kickMsg);
                // MiniMessage markup is converted to a §-coded legacy string because disallow
                // takes a plain kick text.
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, LegacyComponentSerializer.legacySection().serialize(kickComponent));
            }
            return;
        }

        // Whitelist-Check
        if (inst.getWhitelistManager().getWhitelistEnabled()) {
            if (!inst.getWhitelistManager().isWhitelisted(pl.getUniqueId())) {
                String rawMessage = inst.getWhitelistManager().getMessage();

                MiniMessage miniMessage = MiniMessage.miniMessage();
                Component messageComponent = miniMessage.deserialize(rawMessage);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, LegacyComponentSerializer.legacySection().serialize(messageComponent));
            }
        }
    }
}
