/*
 * Completes the first argument from the sub-commands an, aus and reload, keeping in that order
 * those the typed text begins with; later arguments get nothing.
 */
package de.weldalin.LS.TabCompleters;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class WartungsCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> list = new ArrayList<>();

        if (args.length == 1) {
            for (String sub : List.of("an", "aus", "reload")) {
                // Matching is case-sensitive: a gives [an, aus], while A gives none.
                if (sub.startsWith(args[0])) {
                    list.add(sub);
                }
            }
        }
        return list;
    }
}
