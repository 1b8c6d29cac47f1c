/*
 * Holds the maintenance-mode state and its messages, backed by wartung.yml, which is copied from
 * the bundled resource on first run. The boolean flag is cached in a field at load time, while the
 * message getters read from the in-memory configuration. setIsWartung only changes memory until
 * save writes it back.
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

public class WartungsManager {
	File wartungsFile;
	/**
	 * In-memory copy of wartung.yml, replaced on each initFile call; file edits stay invisible to
	 * the getters until reloadWartung.
	 */
	FileConfiguration wartungsConfig;
	
	boolean isWartung;
	
	public WartungsManager() {
		initFile();
	}
	
	private void initFile() {
		ServerManager inst = ServerManager.getInst();
		
		wartungsFile = new File(inst.getDataFolder(), "wartung.yml");
		
		if(!wartungsFile.exists()) {
			try(InputStream inputStream = inst.getResource("wartung.yml")) {
				if(inputStream != null) {
					Files.copy(inputStream, wartungsFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					
					inst.getLogger().info("Die Standard-Wartungs-Konfigurationsdatei wurde erstellt.");
				}else {
					inst.getLogger().warning("Standart Wartungs-Konfigurationsdatei konnte nicht gefunden werden.");
				}
			}catch(IOException e) {
				inst.getLogger().severe("Fehler beim erstellen der Wartungs-Konfigurationsdatei: " + e.getMessage());
			}
		}
		
		wartungsConfig = YamlConfiguration.loadConfiguration(wartungsFile);
		// Defaults to false when the key is missing or the file could not be created, so
		// maintenance is off unless it is configured.
		isWartung = wartungsConfig.getBoolean("wartungsModus", false);
		
		inst.getLogger().info("Wartungs-Konfiguration wurde <neu> geladen.");
	}
	
	/**
	 * Re-reads the file and overwrites isWartung, so any setIsWartung change not yet saved is
	 * lost.
	 */
	public void reloadWartung() {
		initFile();
	}
	
	public void save() {
		// The cached flag has to be copied into the config first, since setIsWartung never touches
		// wartungsConfig.
		wartungsConfig.set("wartungsModus", isWartung);
		
		try {
			wartungsConfig.save(wartungsFile);
		}catch(IOException e) {
			ServerManager.getInst().getLogger().severe("Fehler beim speichern der Wartungskonfigurationsdatei: " + e.getMessage());
		}
	}
	public String getMotd() {
		// Null if the key is absent.
		return wartungsConfig.getString("wartungsMotd");
	}
	public String getKickMsg() {
		return wartungsConfig.getString("kickMessage");
	}
	public boolean getIsWartung() {
		return this.isWartung;
	}
	public void setIsWartung(boolean value) {
		this.isWartung = value;
	}
}
