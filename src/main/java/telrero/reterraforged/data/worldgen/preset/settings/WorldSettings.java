/*
 * Mutable world options of a preset; the continent scale starts at 3000.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class WorldSettings {
	public Continent continent = new Continent();

	public static class Continent {
		public int continentScale = 3000;
	}
}
