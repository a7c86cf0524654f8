/*
 * Mixin accessor that reads four private fields of StructurePlacement: the locate offset, the
 * frequency reduction method, the frequency and the exclusion zone. The reterraforged$ prefix
 * keeps these method names apart from those of other mixins.
 */
package telrero.reterraforged.mixin;

import java.util.Optional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

@Mixin(StructurePlacement.class)
public interface StructurePlacementAccessor {
	@Accessor("locateOffset")
	Vec3i reterraforged$locateOffset();

	@Accessor("frequencyReductionMethod")
	StructurePlacement.FrequencyReductionMethod reterraforged$frequencyReductionMethod();

	@Accessor("frequency")
	float reterraforged$frequency();

	@Accessor("exclusionZone")
	Optional<StructurePlacement.ExclusionZone> reterraforged$exclusionZone();
}
