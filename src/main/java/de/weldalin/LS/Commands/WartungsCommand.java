/*
 * Switches maintenance mode on or off, or reloads its configuration, through the shared
 * WartungsManager. Turning it on sets and saves the flag, then walks every online player: those
 * without lss.wartung.bypass are kicked with the configured message, and those with it are told.
 * Turning it off sets and saves the flag and notifies only bypass holders.
 */
package de.weldalin.LS.Commands;

import de.weldalin.LS.ServerManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WartungsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ServerManager inst = ServerManager.getInst();
        // Only a single argument is handled, e.g. "wartung an"; any other count reaches the error
        // at the bottom.
        if (args.length == 1) {
            if (args[0].equals("an")) {
                // Wartung aktivieren
                inst.getWartungsManager().setIsWartung(true);
                // The flag is set before anyone is kicked, so a kicked player who reconnects is
                // already refused by the login listener, which reads the same manager.
                inst.getWartungsManager().save();

                // Kicke alle Spieler ohne "lss.wartung.bypass" Permission
                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (!pl.hasPermission("lss.wartung.bypass")) {
                        // The kick text is MiniMessage markup; it is parsed into a component and
                        // flattened to a §-coded legacy string because kickPlayer takes a plain
                        // string.
                        String kickMessage = inst.getWartungsManager().getKickMsg();

                        MiniMessage miniMessage = MiniMessage.miniMessage();
                        Component kickComponent = miniMessage.deserialize(kickMessage);
                        pl.kickPlayer(LegacyComponentSerializer.legacySection().serialize(kickComponent));
                    } else {
                        pl.sendMessage("§aDer Wartungsmodus wurde aktiviert.");
                    }
                }
            } else if (args[0].equals("aus")) {
                // Wartung deaktivieren

                inst.getWartungsManager().setIsWartung(false);
                inst.getWartungsManager().save();

                // Benachrichtige alle Benutzer mit "lss.wartung.bypass" Permission
                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (pl.hasPermission("lss.wartung.bypass")) {
                        pl.sendMessage("§cDer Wartungsmodus wurde deaktiviert.");
                    }
                }
            } else if (args[0].equals("reload")) {
                // This path only calls reloadWartung and reports success; the kick and notify
                // loops above are not run.
                inst.getWartungsManager().reloadWartung();
                sender.sendMessage("§aWartungskonfiguration wurde neu geladen.");
            } else {
                sender.sendMessage("§cUngültiges argument: "+args[0]);
                return false;
            }
            // All three known subcommands end here with true, so Bukkit shows no usage text.
            return true;
        } else {
            sender.sendMessage("§cZu viele oder zu wenige argumente!");
            return false;
        }
    }
}
