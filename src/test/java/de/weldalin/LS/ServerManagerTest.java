/*
 * Exercises the plug-in end to end: each test loads it into its own temporary data folder, drives
 * it with console lines through run, and compares the printed text and the files it leaves. The
 * write and read helpers use UTF-8, so a test can change a configuration behind the plug-in's back
 * and then ping, join or reload to see the effect. Each test must call load before run, because
 * run acts on the plug-in that load created.
 */
package de.weldalin.LS;

import static org.bukkit.StandInServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in on the stand-in server's console, line by line, as a user would.
class ServerManagerTest {
    static final String WARTUNG_KICK = "§cDer Server befindet sich in Wartungsarbeiten. Bitte versuche es später erneut.";
    static final String WHITELIST_KICK = "§cDu stehst nicht auf der Whitelist!";

    @TempDir
    Path dir;

    /**
     * load also empties the online players and the event handlers, which are static, so no test
     * sees another test's logins.
     */
    void load() throws Exception {
        StandInServer.load(dir.toFile());
    }

    void write(String file, String text) throws IOException {
        Files.writeString(dir.resolve(file), text, StandardCharsets.UTF_8);
    }

    String read(String file) throws IOException {
        return Files.readString(dir.resolve(file), StandardCharsets.UTF_8);
    }

    @Test
    void enableWritesDefaultsKeepsExistingFilesAndSetsUpCommands() throws Exception {
        // A motd.yml present before load must survive byte for byte, while the missing files get
        // their defaults.
        write("motd.yml", "motd: eigene\n");
        load();
        assertEquals("motd: eigene\n", read("motd.yml"));
        assertTrue(read("wartung.yml").contains("wartungsModus: false"));
        assertTrue(read("whitelist.yml").contains("message:"));
        assertTrue(Files.size(dir.resolve("serevricon/server-icon.png")) > 0);

        assertEquals("§cZu viele oder zu wenige argumente!\n", run("motd"));
        assertEquals("§cZu viele oder zu wenige argumente!\n", run("wartung"));
        assertEquals("§cZu viele oder zu wenige argumente!\n", run("whitelist"));
        // The trailing space becomes an empty first argument, so reload is offered.
        assertEquals("completions: [reload]\n", run("tab motd "));
    }

    @Test
    void pingShowsMotdAndIconAndMotdReloadRestoresTheFile() throws Exception {
        load();
        // With maintenance off, the player limit stays at 20 and the icon is set; nobody is online
        // yet.
        assertEquals("MOTD: §6Willkommen auf dem Server!\nplayers: 0/20, icon: set\n", run("ping"));

        write("motd.yml", "motd: <green>Neu</green>\n");
        // The new file shows on the next ping without a reload, its <green> tag rendered as §a.
        assertTrue(run("ping").startsWith("MOTD: §aNeu\n"));

        Files.delete(dir.resolve("motd.yml"));
        // After the file is deleted, a reload brings back the default MOTD.
        assertEquals("§aMOTD erfolgreich neu geladen.\n", run("motd reload"));
        assertTrue(run("ping").startsWith("MOTD: §6Willkommen auf dem Server!\n"));
        assertEquals("§cUnbekanter Sub Command!\n", run("motd neu"));

        // The whitelist is turned off so both players can join; only Bea holds lss.motd.reload.
        run("whitelist disable");
        run("join Alex");
        assertEquals("[to Alex] §cDu hast keine Berechtigung dafür!\n", run("as Alex motd reload"));
        run("join Bea lss.motd.reload");
        assertEquals("[to Bea] §aMOTD erfolgreich neu geladen.\n", run("as Bea motd reload"));
    }

    @Test
    void maintenanceKicksLocksOutAndIsSaved() throws Exception {
        load();
        run("whitelist disable");
        run("join Alex");
        // Bob holds lss.wartung.bypass, so switching maintenance on kicks only Alex and tells Bob.
        run("join Bob lss.wartung.bypass");

        assertEquals("Alex kicked: " + WARTUNG_KICK + "\n[to Bob] §aDer Wartungsmodus wurde aktiviert.\n", run("wartung an"));
        assertTrue(read("wartung.yml").contains("wartungsModus: true"));
        // In maintenance the limit reads 0 and no icon is set, yet Bob still counts as online.
        assertEquals("MOTD: §cDer Server befindet sich in Wartungsarbeiten.\nplayers: 1/0, icon: none\n", run("ping"));
        assertEquals("Carl kicked: " + WARTUNG_KICK + "\n", run("join Carl"));
        assertEquals("Dora joined\n", run("join Dora lss.wartung.bypass"));

        // Switching maintenance off messages the players still online, Bob and Dora, in join
        // order.
        assertEquals("[to Bob] §cDer Wartungsmodus wurde deaktiviert.\n[to Dora] §cDer Wartungsmodus wurde deaktiviert.\n", run("wartung aus"));
        assertTrue(read("wartung.yml").contains("wartungsModus: false"));
        assertEquals("Carl joined\n", run("join Carl"));

        // Turning maintenance on through the file and a reload kicks nobody: Bob, Dora and Carl
        // stay, which gives 3/0.
        write("wartung.yml", read("wartung.yml").replace("wartungsModus: false", "wartungsModus: true"));
        assertEquals("§aWartungskonfiguration wurde neu geladen.\n", run("wartung reload"));
        assertTrue(run("ping").endsWith("players: 3/0, icon: none\n"));
        assertEquals("§cUngültiges argument: ein\n", run("wartung ein"));
        assertEquals("§cZu viele oder zu wenige argumente!\n", run("wartung an jetzt"));
    }

    @Test
    void whitelistStoresPlayersByUuidAndChecksLogins() throws Exception {
        load();
        // The whitelist starts enabled, so a name that is not on it is kicked.
        assertEquals("Eve kicked: " + WHITELIST_KICK + "\n", run("join Eve"));

        assertEquals("§aSpeiler Eve wurde hinzugefügt!\n", run("whitelist add Eve"));
        // This is the offline-mode UUID for Eve, stored as the key with the name beneath it.
        String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Eve".getBytes(StandardCharsets.UTF_8)).toString();
        assertTrue(read("whitelist.yml").contains(uuid + ":\n    name: Eve"));
        assertEquals("Eve joined\n", run("join Eve"));

        // Removal finds the name ignoring case and echoes it as typed; removing it again fails.
        assertEquals("§aSpeiler EVE wurde entfernt!\n", run("whitelist remove EVE"));
        assertFalse(read("whitelist.yml").contains(uuid));
        assertEquals("§cSpeiler Eve konnte nicht entfernt!\n", run("whitelist remove Eve"));
        assertEquals("Eve kicked: " + WHITELIST_KICK + "\n", run("join Eve"));

        assertEquals("§cWhitelist wurde deaktiviert.\n", run("whitelist disable"));
        assertEquals("Finn joined\n", run("join Finn"));
        assertEquals("§aWhitelist wurde aktiviert.\n", run("whitelist enable"));
        assertTrue(run("join Gus").startsWith("Gus kicked:"));

        // A reload picks up a new kick message, its <yellow> tag shown as §e.
        write("whitelist.yml", "message: <yellow>Nur für Freunde</yellow>\n");
        assertEquals("§aWhitelist-Konfiguration wurde neu geladen.\n", run("whitelist reload"));
        assertEquals("Gus kicked: §eNur für Freunde\n", run("join Gus"));
        assertEquals("§cUngültiges argument: del\n", run("whitelist del Gus"));

        // A folder where whitelist.yml should be makes saving fail, which add reports.
        Files.delete(dir.resolve("whitelist.yml"));
        Files.createDirectory(dir.resolve("whitelist.yml"));
        assertEquals("§cSpeiler Gus konnte nicht hinzugefügt werden!\n", run("whitelist add Gus"));
    }

    @Test
    void tabCompletesSubCommandsAndWhitelistedNames() throws Exception {
        load();
        assertEquals("completions: [an, aus, reload]\n", run("tab wartung "));
        assertEquals("completions: [remove, reload]\n", run("tab whitelist re"));
        // No names are offered until players are added; b then finds Bob ignoring case.
        assertEquals("completions: []\n", run("tab whitelist remove "));
        run("whitelist add Alex");
        run("whitelist add Bob");
        assertEquals("completions: [Alex, Bob]\n", run("tab whitelist remove "));
        assertEquals("completions: [Bob]\n", run("tab whitelist remove b"));
        assertEquals("completions: []\n", run("tab wartung an "));
    }
}
