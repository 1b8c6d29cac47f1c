// Stand-in for a Minecraft server, not a server: loads the plug-in that plugin.yml names and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private static final String USAGE = "Console lines: ping, join <name> [permission ...], as <name> <command> [args], "
            + "tab <command> [args], <command> [args], stop";
    static final Map<String, Player> online = new LinkedHashMap<>();
    static PluginManager pluginManager = new PluginManager();
    private static final StringBuilder out = new StringBuilder();
    private static JavaPlugin plugin;
    private static final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
        load(new File(args.length > 0 ? args[0] : "plugins/ServerManager"));
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stop only ends the loop, so the plug-in gets no shutdown call, where a real server would
        // call onDisable.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.print(run(line));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File dataFolder) throws Exception {
        online.clear();
        pluginManager = new PluginManager();
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder, (String) description.get("name"), ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    // Runs one console line and gives back what it printed.
    public static String run(String line) {
        out.setLength(0);
        String trimmed = line.stripLeading();
        // after tab, a trailing space gives an empty last argument
        String[] words = (trimmed.startsWith("tab ") ? trimmed : trimmed.stripTrailing()).split("\\s+", -1);
        try {
            switch (words[0]) {
                case "ping" -> ping();
                case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
                case "as" -> {
                    Player player = online.get(words[1].toLowerCase(Locale.ROOT));
                    if (player == null) {
                        print(words[1] + " is not online");
                    } else {
                        command(player, Arrays.copyOfRange(words, 2, words.length), false);
                    }
                }
                case "tab" -> command(console, Arrays.copyOfRange(words, 1, words.length), true);
                default -> command(console, words, false);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            print(USAGE);
        } catch (RuntimeException e) {
            print("Error: " + e);
        }
        return out.toString();
    }

    public static void print(String message) {
        out.append(message).append('\n');
    }

    public static void kick(Player player, String message) {
        // Kicking only drops the player from the map, while a real server also fires
        // PlayerKickEvent and PlayerQuitEvent.
        online.remove(player.getName().toLowerCase(Locale.ROOT));
        print(player.getName() + " kicked: " + message);
    }

    private static void ping() {
        // The MOTD and limit are fixed at a real server's defaults rather than read from
        // server.properties.
        ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", 20);
        pluginManager.callEvent(event);
        print("MOTD: " + event.getMotd() + "\nplayers: " + online.size() + "/" + event.getMaxPlayers()
                + ", icon: " + (event.getServerIcon() != null ? "set" : "none"));
    }

    private static void join(String name, String[] permissions) {
        Player player = new Player(name, List.of(permissions));
        PlayerLoginEvent event = new PlayerLoginEvent(player);
        // Only PlayerLoginEvent is fired; a real server follows an allowed login with
        // PlayerJoinEvent.
        pluginManager.callEvent(event);
        if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
            // A name that is already online is replaced silently, whereas a real server kicks the
            // older session.
            online.put(name.toLowerCase(Locale.ROOT), player);
            print(name + " joined");
        } else {
            kick(player, event.getKickMessage());
        }
    }

    private static void command(CommandSender sender, String[] words, boolean complete) {
        PluginCommand command = plugin.getCommand(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            print("Unknown command: " + words[0]);
        } else if (complete) {
            print("completions: " + command.tabComplete(sender, words[0], args));
        } else {
            command.execute(sender, words[0], args);
        }
    }
}
