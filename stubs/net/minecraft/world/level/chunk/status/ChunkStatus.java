// Stand-in for Minecraft's chunk statuses.
package net.minecraft.world.level.chunk.status;

public enum ChunkStatus {
	/**
	 * Only two of Minecraft's statuses are here; Minecraft has several before BIOMES and between
	 * these two.
	 */
	BIOMES, FULL
}
