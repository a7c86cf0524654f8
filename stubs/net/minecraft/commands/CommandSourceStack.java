// Stand-in for Minecraft's CommandSourceStack: the player a command runs as.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	final ServerPlayer player;

	public CommandSourceStack(ServerPlayer player) {
		this.player = player;
	}

	/**
	 * The level is ignored here.
	 */
	public CommandSourceStack withPermission(int level) {
		return this;
	}
}
