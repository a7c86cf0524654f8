// Stand-in for a generated chunk, computed on demand from the level's generator.
package net.minecraft.world.level.chunk;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess {
	private final ServerLevel level;
	private final int x;
	private final int z;

	public ChunkAccess(ServerLevel level, int x, int z) {
		this.level = level;
		this.x = x;
		this.z = z;
	}

	public int getHeight(Heightmap.Types type, int x, int z) {
		return this.height(type, (this.x << 4) + x, (this.z << 4) + z);
	}

	private int height(Heightmap.Types type, int x, int z) {
		return this.level.getChunkSource().getGenerator().getBaseHeight(x, z, type, this.level, this.level.getChunkSource().randomState()) - 1;
	}

	/**
	 * Derives the block from heights on each call instead of reading stored states: air above the
	 * surface, water down to the floor, stone below it or on floors at 140 or higher, else sand or
	 * grass.
	 */
	public BlockState getBlockState(BlockPos pos) {
		int top = this.height(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
		int ground = this.height(Heightmap.Types.OCEAN_FLOOR_WG, pos.getX(), pos.getZ());
		Block block;
		if (pos.getY() > top)
			block = Blocks.AIR;
		else if (pos.getY() > ground)
			block = Blocks.WATER;
		else if (pos.getY() < ground || ground >= 140)
			block = Blocks.STONE;
		else
			block = ground < top || this.level.getBiome(pos).is(Biomes.DESERT) ? Blocks.SAND : Blocks.GRASS_BLOCK;
		return block.defaultBlockState();
	}

	public Holder<Biome> getNoiseBiome(int x, int y, int z) {
		return this.level.getChunkSource().getGenerator().getBiomeSource().getNoiseBiome(x, y, z, this.level.getChunkSource().randomState().sampler());
	}
}
