/*
 * Editable structure options of a preset, keyed by structure set. The of factory copies spacing,
 * separation and salt from every structure set in a registry that uses a random-spread placement.
 * Each copied set starts enabled.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public class StructureSettings {
	/**
	 * A linked map keeps the registry's order, so the editor lists the sets in that order.
	 */
	public final Map<ResourceKey<StructureSet>, StructureSetEntry> entries = new LinkedHashMap<>();

	public static StructureSettings of(Registry<StructureSet> structureSets) {
		StructureSettings settings = new StructureSettings();
		structureSets.holders().forEach(holder -> {
			// Sets with any other kind of placement get no entry.
			if (holder.value().placement() instanceof RandomSpreadStructurePlacement placement)
				settings.entries.put(holder.key(), new StructureSetEntry(placement.spacing(), placement.separation(), placement.salt(), false));
		});
		return settings;
	}

	public static class StructureSetEntry {
		public int spacing;
		public int separation;
		/**
		 * Copied but not edited on the editor pages shown.
		 */
		public int salt;
		public boolean disabled;

		public StructureSetEntry(int spacing, int separation, int salt, boolean disabled) {
			this.spacing = spacing;
			this.separation = separation;
			this.salt = salt;
			this.disabled = disabled;
		}
	}
}
