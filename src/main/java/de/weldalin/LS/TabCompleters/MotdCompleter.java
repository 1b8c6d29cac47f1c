/*
 * Completes only the first argument, offering reload while the typed text is a case-sensitive
 * prefix of it; every other position gets an empty list.
 */
package de.weldalin.LS.TabCompleters;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class MotdCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> list = new ArrayList<>();

        // Nothing typed yet, as after a trailing space, still offers reload.
        if (args.length == 1 && "reload".startsWith(args[0])) {
            list.add("reload");
        }
        return list;
    }
}
