/*
 * Rewrites structure sets for a preset during data bootstrap. For each preset entry whose key
 * names an existing random-spread set, it registers a new set under the same key with the preset's
 * spacing, separation and salt, and zero frequency when the entry is disabled. Structures and
 * exclusion-zone targets are looked up again through the bootstrap context, so the new set refers
 * to the context's holders. matches applies the same spacing, separation and salt comparison to an
 * existing set.
 */
package telrero.reterraforged.data.worldgen.preset;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.data.worldgen.preset.settings.StructureSettings;
import telrero.reterraforged.mixin.StructurePlacementAccessor;

public final class PresetStructureSets {

	private PresetStructureSets() {
	}

	public static void bootstrap(Preset preset, BootstrapContext<StructureSet> ctx, RegistryAccess registries) {
		HolderGetter<Structure> structures = ctx.lookup(Registries.STRUCTURE);
		HolderGetter<StructureSet> sets = ctx.lookup(Registries.STRUCTURE_SET);
		Registry<StructureSet> current = registries.registryOrThrow(Registries.STRUCTURE_SET);
		preset.structures().entries.forEach((key, entry) -> {
			Optional<Holder.Reference<StructureSet>> holder = current.getHolder(key);
			if (holder.isEmpty())
				return;
			if (!(holder.get().value().placement() instanceof RandomSpreadStructurePlacement placement))
				return;
			// Clearing the sign bit keeps the salt non-negative, so a stored -1 becomes
			// 2147483647; matches masks the same way, so both compare alike.
			int salt = entry.salt & Integer.MAX_VALUE;
			// An entry that already agrees with the live placement and is not disabled registers
			// nothing, and the existing set stays as it is.
			if (placement.spacing() == entry.spacing && placement.separation() == entry.separation && placement.salt() == salt && !entry.disabled) {
				return;
			}
			StructurePlacementAccessor accessor = StructurePlacementAccessor.class.cast(placement);
			// The exclusion zone keeps its chunk count, but its target set is looked up again by
			// key; a target without a key throws and stops the bootstrap.
			Optional<StructurePlacement.ExclusionZone> exclusion = accessor.reterraforged$exclusionZone().map(zone -> new StructurePlacement.ExclusionZone(sets.getOrThrow(zone.otherSet().unwrapKey().orElseThrow()), zone.chunkCount()));
			RandomSpreadStructurePlacement changed = new RandomSpreadStructurePlacement(
					accessor.reterraforged$locateOffset(),
					accessor.reterraforged$frequencyReductionMethod(),
					entry.disabled ? 0.0f : accessor.reterraforged$frequency(),
					salt,
					exclusion,
					entry.spacing,
					entry.separation,
					placement.spreadType()
			);
			// Each structure keeps its weight; orElseThrow fails for a structure holder that has
			// no key.
			List<StructureSet.StructureSelectionEntry> entries = holder.get().value().structures().stream().map(selection -> StructureSet.entry(structures.getOrThrow(selection.structure().unwrapKey().orElseThrow()), selection.weight())).toList();
			ctx.register(key, new StructureSet(entries, changed));
		});
	}

	public static boolean matches(StructureSet set, StructureSettings.StructureSetEntry entry) {
		return set.placement() instanceof RandomSpreadStructurePlacement placement &&
			placement.spacing() == entry.spacing &&
			placement.separation() == entry.separation &&
			placement.salt() == (entry.salt & Integer.MAX_VALUE);
	}
}
