// Stand-in for Minecraft's StructureSet.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public record StructureSet(List<StructureSelectionEntry> structures, StructurePlacement placement) {
	public static StructureSelectionEntry entry(Holder<Structure> structure, int weight) {
		return new StructureSelectionEntry(structure, weight);
	}

	public record StructureSelectionEntry(Holder<Structure> structure, int weight) {
	}
}
