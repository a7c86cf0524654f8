package telrero.reterraforged.world.worldgen.terrablender;

/**
 * Added to the game's climate target point: the uniqueness it was sampled with, NaN when the
 * sampler has none.
 */
public interface TBTargetPoint {
	/**
	 * NaN, not zero, marks a point sampled without uniqueness.
	 */
	double getUniqueness();
}
