/*
 * Keeps its own player whitelist in whitelist.yml, keyed by UUID with the last known name stored
 * under each entry, for example "whitelist.<uuid>.name". Names passed to addPlayer are resolved to
 * a UUID through Bukkit's offline-player lookup. Later membership checks use the UUID, while
 * removal matches by name. Each change is written straight to disk through save. The on/off switch
 * lives only in memory and is not stored in the file.
 */
package de.weldalin.LS.Managers;

import de.weldalin.LS.ServerManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class WhitelistManager {
    private File whitelistFile;
    private FileConfiguration whitelistConfig;
    
    /**
     * Starts as true on each construction and is not read from or written to whitelist.yml.
     */
    private boolean whitelistEnabled = true;

    public WhitelistManager() {
        initFile();
    }
    
    private void initFile() {
    	ServerManager inst = ServerManager.getInst();
    	
    	whitelistFile = new File(inst.getDataFolder(), "whitelist.yml");
    	
        if (!whitelistFile.exists()) {
        	try(InputStream inputStream = inst.getResource("whitelist.yml")) {
        		if(inputStream != null) {
        			Files.copy(inputStream, whitelistFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        			
        			inst.getLogger().info("Die Standard-Whitelist-Konfigurationsdatei wurde erstellt.");
        		}else {
        			inst.getLogger().warning("Standart Whitelist-Konfigurationsdatei konnte nicht gefunden werden.");
        		}
        	}catch(IOException e) {
        		inst.getLogger().severe("Fehler beim erstellen der Whitelist-Konfigurationsdatei: " + e.getMessage());
        	}
        }
        
        whitelistConfig = YamlConfiguration.loadConfiguration(whitelistFile);
        
        inst.getLogger().info("Whitelist-Konfiguration wurde <neu> geladen.");
    }
    
    public void reload() {
    	initFile();
    }

    /**
     * Returns false on an I/O error so that add and remove can report failure. The in-memory
     * change has already been applied at that point and stays in place.
     */
    public boolean save() {
    	ServerManager inst = ServerManager.getInst();
    	
        try {
            whitelistConfig.save(whitelistFile);
            return true;
        } catch (IOException e) {
        	inst.getLogger().severe("Fehler beim Speichern der Whitelist: " + e.getMessage());
        	return false;
        }
    }

    // Speichere Spielernamen über UUID
    public boolean addPlayer(String name) {
    	ServerManager inst = ServerManager.getInst();
    	
    	// The name returned by the lookup, not the input, is what gets stored, so the stored
    	// spelling follows the lookup result.
    	OfflinePlayer pl = Bukkit.getOfflinePlayer(name);
    	UUID id = null;
    	String rname = null;
    	
    	if(pl != null) {  		
    		rname = pl.getName();
    		id = pl.getUniqueId();
    	}  	
    	
    	// A player the lookup cannot name, or who has an empty name, is rejected without touching
    	// the config.
    	if(id == null || rname == null || rname.isEmpty()) {
    		inst.getLogger().info("Spieler " + name + " konnte nicht gefunden werden!");
    		return false;
    	}
    	
    	if(whitelistConfig.getConfigurationSection("whitelist") == null) {
    		whitelistConfig.createSection("whitelist");
    	}
    	    	
        // Adding a UUID that is already present only overwrites its stored name, so duplicates
        // never create a second entry.
        whitelistConfig.set("whitelist." + id.toString() + ".name", rname);
        if(!save()) {
        	return false;
        }
            
        inst.getLogger().info("Spieler " + rname + " wurde zur Whitelist hinzugefügt");
        return true;
    }


    public boolean removePlayer(String name) {
    	ServerManager inst = ServerManager.getInst();
    	
    	if(whitelistConfig.getConfigurationSection("whitelist") != null) {
	    	for(String uuid : whitelistConfig.getConfigurationSection("whitelist").getKeys(false)) {
	    		String lname = whitelistConfig.getString("whitelist." + uuid + ".name");
	    		// The name match ignores case, and only the first matching entry is removed, even
	    		// if several UUIDs share the name.
	    		if(lname != null && lname.equalsIgnoreCase(name)) {
	    			// Setting the UUID path to null deletes the whole entry together with its
	    			// name.
	    			whitelistConfig.set("whitelist." + uuid, null);
	    			if(!save()) {
	    				return false;
	    			}
	    			
	    			inst.getLogger().info("Spieler " + lname + " wurde von der Whitelist entfernt.");
	    			return true;
	    		}
	    	}
    	}
    	
    	inst.getLogger().info("Spieler " + name + " ist nicht auf der Whitelist.");
    	return false;
    }

    // Hole alle Spieler von der Whitelist
    public Set<String> getWhitelistedPlayers() {
    	if(whitelistConfig.getConfigurationSection("whitelist") == null) {
    		// Null, not an empty set, when no section exists. The returned values are UUID
    		// strings, not player names.
    		return null;
    	}
        return whitelistConfig.getConfigurationSection("whitelist").getKeys(false);
    }

    // Hole den Spielernamen basierend auf der UUID
    public String getWhitelistedPlayerName(String uuid) {
        return whitelistConfig.getString("whitelist." + uuid + ".name");
    }

    // Überprüfe, ob der Spieler auf der Whitelist vorhanden ist
    public boolean isWhitelisted(UUID uuid) {
        // The section check comes first to avoid a null dereference on a file without a
        // "whitelist" section. The lookup uses the exact UUID string form used as the key in
        // addPlayer.
        return whitelistConfig.getConfigurationSection("whitelist") != null &&
               whitelistConfig.getConfigurationSection("whitelist").contains(uuid.toString());
    }
    
    public String getMessage() {
    	return whitelistConfig.getString("message");
    }
    
    public boolean getWhitelistEnabled() {
    	return this.whitelistEnabled;
    }
    
    /**
     * This only changes the in-memory flag, so the value resets to true on the next construction.
     */
    public void setWhitelistEnabled(boolean value) {
    	this.whitelistEnabled = value;
    }
    
}
