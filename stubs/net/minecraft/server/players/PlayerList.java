// Stand-in for Minecraft's PlayerList: the players on the server by id.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final Map<UUID, ServerPlayer> players = new HashMap<>();

	public void add(ServerPlayer player) {
		this.players.put(player.getUUID(), player);
	}

	public ServerPlayer getPlayer(UUID id) {
		return this.players.get(id);
	}
}
