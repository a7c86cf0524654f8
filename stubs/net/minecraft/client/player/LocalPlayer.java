// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

import java.util.UUID;

public class LocalPlayer {
	private final UUID id;

	public LocalPlayer(UUID id) {
		this.id = id;
	}

	public UUID getUUID() {
		return this.id;
	}
}
