/*
 * Fills in the server list ping response. In maintenance mode it shows the maintenance MOTD,
 * reports zero maximum players, clears the icon and stops. Otherwise it shows the configured MOTD
 * if one is set and loads the icon from a subfolder of the data folder, both named by the MOTD
 * manager, logging when the file is missing or unreadable.
 */
package de.weldalin.LS.Listeners;

import de.weldalin.LS.ServerManager;

import java.io.File;
import java.io.IOException;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListListener implements Listener {

    @EventHandler
    public void onServerListPing(ServerListPingEvent event) {
        ServerManager inst = ServerManager.getInst();

        // Überprüfe, ob der Wartungsmodus aktiv ist
        if (inst.getWartungsManager().getIsWartung()) {
            String wartung = inst.getWartungsManager().getMotd();
            MiniMessage miniMessage = MiniMessage.miniMessage();
            Component motdComponent = miniMessage.deserialize(wartung);
            // The MOTD is stored as MiniMessage markup and sent as a §-coded legacy string, since
            // setMotd takes plain text.
            event.setMotd(LegacyComponentSerializer.legacySection().serialize(motdComponent));

            // Spieleranzahl anpassen, um anzuzeigen, dass der Server nicht verfügbar ist
            event.setMaxPlayers(0);

            // Server-Icon im Wartungsmodus entfernen
            try {
                // Any exception from clearing the icon is only logged, so the maintenance MOTD
                // still goes out.
                event.setServerIcon(null);
            } catch (Exception e) {
                inst.getLogger().warning("Konnte das Server-Icon nicht setzen: " + e.getMessage());
            }
            return; // Beende die Methode, da die Wartungsnachricht gesetzt wurde
        }

        // Setze MOTD
        String motd = inst.getMotdManager().getMotd();
        // A null MOTD leaves whatever text the event already carries.
        if (motd != null) {
            MiniMessage miniMessage = MiniMessage.miniMessage();
            Component motdComponent = miniMessage.deserialize(motd);
            event.setMotd(LegacyComponentSerializer.legacySection().serialize(motdComponent));
        }

        // Setze das Logo, wenn vorhanden
        File logoFile = new File(inst.getDataFolder() + "/" + inst.getMotdManager().getFolderName() + "/" + inst.getMotdManager().getIconName());
        // The path is dataFolder/folderName/iconName; with data folder plugins/X, folder logos and
        // icon a.png it resolves to plugins/X/logos/a.png.
        if (logoFile.exists()) {
            try {
                event.setServerIcon(Bukkit.loadServerIcon(logoFile));
            } catch (IOException e) {
                inst.getLogger().severe("Fehler beim Laden des Server-Icons: " + e.getMessage());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            inst.getLogger().warning("Das Logo 'server-icon.png' wurde im Logos-Ordner nicht gefunden.");
        }
    }
}
