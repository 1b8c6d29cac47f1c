/*
 * Completes the whitelist command: the first argument from five fixed sub-commands, and the
 * second, after remove only, from the names of whitelisted players. Those names come from the
 * WhitelistManager that ServerManager.getInst() returns, looked up one UUID key at a time.
 */
package de.weldalin.LS.TabCompleters;

import de.weldalin.LS.Managers.WhitelistManager;
import de.weldalin.LS.ServerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class WhitelistCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> list = new ArrayList<>();

        if (args.length == 1) {
            // Sub-commands match case-sensitively, so re gives [remove, reload].
            for (String sub : List.of("add", "remove", "enable", "disable", "reload")) {
                if (sub.startsWith(args[0])) {
                    list.add(sub);
                }
            }
        } else if (args.length == 2 && args[0].equals("remove")) {
            // Namen der Spieler auf der Whitelist; null, solange nie jemand hinzugefügt wurde
            WhitelistManager manager = ServerManager.getInst().getWhitelistManager();
            Set<String> uuids = manager.getWhitelistedPlayers();
            if (uuids != null) {
                for (String uuid : uuids) {
                    String name = manager.getWhitelistedPlayerName(uuid);
                    // Unlike the sub-commands, names match ignoring case, so b offers Bob; a key
                    // with no stored name is skipped.
                    if (name != null && name.toLowerCase().startsWith(args[1].toLowerCase())) {
                        list.add(name);
                    }
                }
            }
        }
        return list;
    }
}
