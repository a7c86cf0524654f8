package telrero.reterraforged.world.worldgen.terrablender;

public final class TBCompat {
	/**
	 * Set while the biome-mod probe sweeps its grid of climate values.
	 */
	public static volatile boolean probing;

	private TBCompat() {
	}
}
