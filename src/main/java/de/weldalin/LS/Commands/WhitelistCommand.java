/*
 * Dispatches the whitelist subcommands add, remove, enable, disable and reload to the shared
 * WhitelistManager and reports the outcome to the sender. add and remove take a player name as
 * their second argument and use the manager's boolean result to choose between a success and a
 * failure message.
 */
package de.weldalin.LS.Commands;

import de.weldalin.LS.ServerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WhitelistCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ServerManager inst = ServerManager.getInst();

        if (args.length > 0) {
            if (args[0].equals("add")) {
                // The name is used only when exactly two arguments are given; "whitelist add"
                // alone sends no message and still returns true below.
                if (args.length == 2) {
                    if (!inst.getWhitelistManager().addPlayer(args[1])) {
                        sender.sendMessage("§cSpeiler "+args[1]+" konnte nicht hinzugefügt werden!");
                    } else {
                        sender.sendMessage("§aSpeiler "+args[1]+" wurde hinzugefügt!");
                    }
                }
            } else if (args[0].equals("remove")) {
                if (args.length == 2) {
                    if (!inst.getWhitelistManager().removePlayer(args[1])) {
                        sender.sendMessage("§cSpeiler "+args[1]+" konnte nicht entfernt!");
                    } else {
                        sender.sendMessage("§aSpeiler "+args[1]+" wurde entfernt!");
                    }
                }
            } else if (args[0].equals("enable")) {
                // The login listener reads this flag on each login, so it governs every later
                // join.
                inst.getWhitelistManager().setWhitelistEnabled(true);
                sender.sendMessage("§aWhitelist wurde aktiviert.");
            } else if (args[0].equals("disable")) {
                inst.getWhitelistManager().setWhitelistEnabled(false);
                sender.sendMessage("§cWhitelist wurde deaktiviert.");
            } else if (args[0].equals("reload")) {
                inst.getWhitelistManager().reload();
                sender.sendMessage("§aWhitelist-Konfiguration wurde neu geladen.");
            } else {
                // Unknown subcommands return false so Bukkit also shows the usage text.
                sender.sendMessage("§cUngültiges argument: "+args[0]);
                return false;
            }
            return true;
        } else {
            sender.sendMessage("§cZu viele oder zu wenige argumente!");
            return false;
        }
    }
}
