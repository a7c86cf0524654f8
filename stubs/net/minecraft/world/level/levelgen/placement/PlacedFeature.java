// Stand-in for Minecraft's PlacedFeature: nothing is placed.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
}
