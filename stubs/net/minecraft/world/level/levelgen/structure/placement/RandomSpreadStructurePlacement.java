// Stand-in for Minecraft's RandomSpreadStructurePlacement: one start per cell of spacing chunks.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.*;

import net.minecraft.core.Vec3i;

public class RandomSpreadStructurePlacement extends StructurePlacement {
	private final int spacing;
	private final int separation;
	private final RandomSpreadType spreadType;

	public RandomSpreadStructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt, Optional<ExclusionZone> exclusionZone, int spacing, int separation, RandomSpreadType spreadType) {
		super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone);
		this.spacing = spacing;
		this.separation = separation;
		this.spreadType = spreadType;
	}

	public int spacing() {
		return this.spacing;
	}

	public int separation() {
		return this.separation;
	}

	public RandomSpreadType spreadType() {
		return this.spreadType;
	}

	/**
	 * Returns {chunkX, chunkZ} from java.util.Random, whereas Minecraft returns ChunkPos from its
	 * own generator.
	 */
	public int[] getPotentialStructureChunk(long seed, int cellX, int cellZ) {
		Random random = new Random(cellX * 341873128712L + cellZ * 132897987541L + seed + this.salt());
		int range = Math.max(1, this.spacing - this.separation);
		return new int[] {cellX * this.spacing + random.nextInt(range), cellZ * this.spacing + random.nextInt(range)};
	}
}
