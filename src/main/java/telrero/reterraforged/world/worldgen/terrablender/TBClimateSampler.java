package telrero.reterraforged.world.worldgen.terrablender;

import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * Added to the game's climate sampler: the uniqueness function that picks a TerraBlender region.
 */
public interface TBClimateSampler {
	/**
	 * Called so that sampling has the function that picks the region.
	 */
	void setUniqueness(DensityFunction uniqueness);
}
