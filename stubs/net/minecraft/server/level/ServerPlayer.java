// Stand-in for Minecraft's ServerPlayer: a position, a view rotation and a game mode.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class ServerPlayer {
	private final UUID id;
	public final ServerLevel level;
	public double x, y, z;
	public float yRot, xRot;
	public String gameMode = "survival";

	public ServerPlayer(UUID id, ServerLevel level) {
		this.id = id;
		this.level = level;
		BlockPos spawn = level.getSharedSpawnPos();
		this.x = spawn.getX() + 0.5;
		this.y = spawn.getY();
		this.z = spawn.getZ() + 0.5;
	}

	public UUID getUUID() {
		return this.id;
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this);
	}
}
