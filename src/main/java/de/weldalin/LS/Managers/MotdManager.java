/*
 * Sets up the plugin's message-of-the-day YAML file and an icon folder by copying bundled defaults
 * into the data folder when they are missing, then serves the "motd" text on request. The
 * constructor runs the setup, so the files exist before getMotd is first called. Copy failures are
 * logged and never thrown, so construction always completes.
 */
package de.weldalin.LS.Managers;

import de.weldalin.LS.ServerManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MotdManager {
	/**
	 * Path of motd.yml inside the plugin's data folder; getMotd reads from it, so it must be set
	 * by initFiles or reloadMotd first.
	 */
	File motdFile;
	
	final String folderName = "serevricon";
	final String iconName = "server-icon.png";
	
	// Konstruktor
	public MotdManager() {
		initFiles();
	}
	
	/**
	 * Each resource is copied only when its target is absent, so files an admin has edited are
	 * never overwritten on startup or reload.
	 */
	private void initFiles() {
		ServerManager inst = ServerManager.getInst();
		
		motdFile = new File(inst.getDataFolder(), "motd.yml");
		
		if(!motdFile.exists()) { // Motd Config
			try (InputStream inputStream = inst.getResource("motd.yml")) {
				if(inputStream != null) {
					Files.copy(inputStream, motdFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					
					inst.getLogger().info("Die Standard-MOTD-Konfigurationsdatei wurde erstellt.");
				}else {
					inst.getLogger().warning("Standart MOTD-Konfigurationsdatei konnte nicht gefunden werden.");
				}
			}catch(IOException e) {
				inst.getLogger().severe("Fehler beim erstellen der MOTD-Konfigurationsdatei: " + e.getMessage());
			}
		}
		
		File logoFolder = new File(inst.getDataFolder() + "/" + folderName); // Server Icon
		if(!logoFolder.exists()) {
			// The folder has to exist before the icon copy below, because Files.copy does not
			// create missing parent directories.
			logoFolder.mkdirs();
			inst.getLogger().info("Der Ordner " + folderName + " wurde erstellt.");
		}
		
		File logoFile = new File(logoFolder, iconName);
		
		if(!logoFile.exists()) {
			try(InputStream inputStream = inst.getResource(iconName)) {
				if(inputStream != null) {
					Files.copy(inputStream, logoFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					
					inst.getLogger().info("Das Standard-Server-Icon wurde im " + folderName + " Ordner erstellt.");
				}else {
					inst.getLogger().warning("Standard-Logo " + iconName + " konnte nicht gefunden werden.");
				}
			}catch(IOException e) {
				inst.getLogger().severe("Fehler beim Einrichten des Standard-Server-Icons: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Only rebuilds the path and restores a deleted motd.yml. There is no cached config to
	 * refresh, because getMotd reads the file on each call.
	 */
	public void reloadMotd() {
		ServerManager inst = ServerManager.getInst();
		
		motdFile = new File(inst.getDataFolder(), "motd.yml");
		if(!motdFile.exists()) {
			initFiles();
		}
		inst.getLogger().info("MOTD-Konfiguration wurde neu geladen.");
	}
	
	public String getMotd() {
		// Parses the file anew on each call, so edits on disk show up without a reload; an
		// unreadable file yields an empty configuration rather than an exception.
		FileConfiguration motdConfig = YamlConfiguration.loadConfiguration(motdFile);
		
		if(motdConfig.contains("motd")) {
			return motdConfig.getString("motd");
		}
		// Returned when the "motd" key is absent, so callers must handle null.
		return null;
	}

	public String getFolderName() {
		return folderName;
	}
	
	public String getIconName() {
		return iconName;
	}
}
