// Stand-in for the Bukkit API (not the real one): a player logging in, let in unless disallowed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
    /**
     * Bukkit also has KICK_FULL, KICK_BANNED and KICK_WHITELIST.
     */
    public enum Result { ALLOWED, KICK_OTHER }

    private final Player player;
    private Result result = Result.ALLOWED;
    private String kickMessage = "";

    public PlayerLoginEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public void allow() {
        disallow(Result.ALLOWED, "");
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.kickMessage = message;
    }
}
