/*
 * Checks how PresetStructureSets.bootstrap turns a preset's structure entries into the
 * structure-set registry. Entries that match the vanilla sets, and sets whose placement is not
 * random spread, keep the existing objects. Changed or disabled entries get new sets whose holders
 * belong to the registry being built. Each test edits the default preset, runs build() over the
 * vanilla lookup and inspects the result, while matches is checked on its own.
 */
package telrero.reterraforged.data.worldgen.preset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import architectury_inject_ReTerraForged_common_3fd1a5ff74184379a82d9d2b7673e452_a36a17a9216381d107058c50716c34b69bfd43ba7b26ac9f990672ecc5f26fb8reterraforged0021devjar.PlatformMethods;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.data.worldgen.preset.settings.StructureSettings.StructureSetEntry;

class PresetStructureSetsTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets its own lookup and
	 * preset, and the edits below do not leak between tests.
	 */
	final RegistryAccess current = VanillaRegistries.createLookup();
	final Registry<StructureSet> sets = this.current.registryOrThrow(Registries.STRUCTURE_SET);
	/**
	 * The first test relies on this preset's villages and pillager outpost entries matching the
	 * vanilla sets unedited.
	 */
	final Preset preset = Preset.makeDefault(this.current);

	/**
	 * For example, key("villages") names minecraft:villages.
	 */
	static ResourceKey<StructureSet> key(String name) {
		return ResourceKey.create(Registries.STRUCTURE_SET, ResourceLocation.withDefaultNamespace(name));
	}

	/** Runs the bootstrap as the preset screen's Done does, with the structures rebuilt as well. */
	RegistryAccess build() {
		// The empty structure bootstrap makes structure holders come from the built registry; the
		// second test checks this through the outposts' structure.
		return new RegistrySetBuilder().add(Registries.STRUCTURE, ctx -> {
		}).add(Registries.STRUCTURE_SET, ctx -> PresetStructureSets.bootstrap(this.preset, ctx, this.current)).build(this.current);
	}

	@Test
	void unchangedAndNonRandomSpreadSetsAreNotRewritten() {
		// An anonymous StructurePlacement is not random spread, so the differing entry added next
		// must still leave the set untouched.
		this.sets.register(key("other"), new StructureSet(List.of(), new StructurePlacement(Vec3i.ZERO, StructurePlacement.FrequencyReductionMethod.DEFAULT, 1.0F, 7, Optional.empty()) {
		}));
		this.preset.structures().entries.put(key("other"), new StructureSetEntry(9, 2, 7, true));
		Registry<StructureSet> built = this.build().registryOrThrow(Registries.STRUCTURE_SET);
		// assertSame demands the very instance from the current registry, not an equal copy; the
		// name is the failure message.
		for (String name : List.of("villages", "pillager_outposts", "other"))
			assertSame(this.sets.get(key(name)), built.get(key(name)), name);
	}

	@Test
	void changedAndDisabledEntriesRegisterSetsOfTheRegistryBeingBuilt() {
		StructureSetEntry villages = this.preset.structures().entries.get(key("villages"));
		villages.spacing = 50;
		villages.separation = 10;
		// The salt comes back masked to 31 bits: -5 is 0xFFFFFFFB, and masking gives 0x7FFFFFFB,
		// as asserted below.
		villages.salt = -5;
		this.preset.structures().entries.get(key("pillager_outposts")).disabled = true;
		RegistryAccess built = this.build();
		Registry<StructureSet> sets = built.registryOrThrow(Registries.STRUCTURE_SET);
		RandomSpreadStructurePlacement changed = (RandomSpreadStructurePlacement)sets.get(key("villages")).placement();
		assertEquals(List.of(50, 10, 0x7ffffffb, 1.0F), List.of(changed.spacing(), changed.separation(), changed.salt(), changed.reterraforged$frequency()));

		StructureSet outposts = sets.get(key("pillager_outposts"));
		RandomSpreadStructurePlacement disabled = (RandomSpreadStructurePlacement)outposts.placement();
		// A disabled set keeps vanilla spacing 32, separation 8 and its salt, but gets frequency
		// 0.
		assertEquals(List.of(32, 8, 165745296, 0.0F), List.of(disabled.spacing(), disabled.separation(), disabled.salt(), disabled.reterraforged$frequency()));
		// The exclusion zone must point at the villages holder of the built registry, not the
		// vanilla one.
		assertSame(sets.getHolder(key("villages")).orElseThrow(), disabled.reterraforged$exclusionZone().orElseThrow().otherSet());
		var structure = outposts.structures().get(0).structure();
		assertSame(built.registryOrThrow(Registries.STRUCTURE).getHolder(structure.unwrapKey().orElseThrow()).orElseThrow(), structure);
	}

	@Test
	void matchesComparesSpacingSeparationAndMaskedSaltButNotDisabled() {
		StructureSet villages = this.sets.get(key("villages"));
		// Vanilla villages are 34, 8 and 10387312; the top salt bit is masked off and disabled is
		// ignored, so this matches.
		assertTrue(PresetStructureSets.matches(villages, new StructureSetEntry(34, 8, 10387312 | 0x80000000, true)));
		assertFalse(PresetStructureSets.matches(villages, new StructureSetEntry(34, 9, 10387312, false)));
	}

	@Test
	void platformIsNeoForge() {
		assertEquals("neoforge", PlatformMethods.getCurrentTarget());
	}
}
