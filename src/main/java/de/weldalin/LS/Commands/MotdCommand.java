/*
 * Handles the motd command: only the single argument reload, and only for senders holding
 * lss.motd.reload, makes the MOTD manager reread its data. Any other argument count, subcommand or
 * missing permission gets an error message.
 */
package de.weldalin.LS.Commands;

import de.weldalin.LS.ServerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MotdCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Exactly one argument is accepted, so "motd reload now" has two and ends in the last
        // error branch. Returning false there lets Bukkit also show the command's usage text.
        if (args.length == 1) {
            if (args[0].equals("reload")) {
                if (sender.hasPermission("lss.motd.reload")) {
                    ServerManager.getInst().getMotdManager().reloadMotd();
                    sender.sendMessage("§aMOTD erfolgreich neu geladen.");
                    return true;
                } else {
                    sender.sendMessage("§cDu hast keine Berechtigung dafür!");
                    return false;
                }
            } else {
                sender.sendMessage("§cUnbekanter Sub Command!");
                return false;
            }
        } else {
            sender.sendMessage("§cZu viele oder zu wenige argumente!");
            return false;
        }
    }
}
