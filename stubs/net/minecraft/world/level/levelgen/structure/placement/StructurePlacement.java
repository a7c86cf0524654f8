// Stand-in for Minecraft's StructurePlacement, with the mod's mixin accessor.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.structure.StructureSet;

import telrero.reterraforged.mixin.StructurePlacementAccessor;

public abstract class StructurePlacement implements StructurePlacementAccessor {
	private final Vec3i locateOffset;
	private final FrequencyReductionMethod frequencyReductionMethod;
	private final float frequency;
	private final int salt;
	private final Optional<ExclusionZone> exclusionZone;

	protected StructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt, Optional<ExclusionZone> exclusionZone) {
		this.locateOffset = locateOffset;
		this.frequencyReductionMethod = frequencyReductionMethod;
		this.frequency = frequency;
		this.salt = salt;
		this.exclusionZone = exclusionZone;
	}

	public int salt() {
		return this.salt;
	}

	/**
	 * Ignores frequencyReductionMethod, which in Minecraft selects how the frequency roll is
	 * hashed, so results differ.
	 */
	public boolean applyFrequency(long seed, int chunkX, int chunkZ) {
		return this.frequency >= 1.0F || new Random(seed + this.salt + chunkX * 341873128712L + chunkZ * 132897987541L).nextFloat() < this.frequency;
	}

	@Override
	public Vec3i reterraforged$locateOffset() {
		return this.locateOffset;
	}

	@Override
	public FrequencyReductionMethod reterraforged$frequencyReductionMethod() {
		return this.frequencyReductionMethod;
	}

	@Override
	public float reterraforged$frequency() {
		return this.frequency;
	}

	@Override
	public Optional<ExclusionZone> reterraforged$exclusionZone() {
		return this.exclusionZone;
	}

	public enum FrequencyReductionMethod {
		DEFAULT, LEGACY_TYPE_1
	}

	public record ExclusionZone(Holder<StructureSet> otherSet, int chunkCount) {
	}
}
