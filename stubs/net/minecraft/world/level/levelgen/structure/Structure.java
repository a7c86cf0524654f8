// Stand-in for Minecraft's Structure: the biomes it may start in.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;

public record Structure(HolderSet<Biome> biomes) {
}
