// Stand-in for Minecraft's blocks: the few that the stand-in terrain is made of.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Blocks {
	public static final Block AIR = register("air");
	public static final Block STONE = register("stone");
	public static final Block GRASS_BLOCK = register("grass_block");
	public static final Block SAND = register("sand");
	public static final Block WATER = register("water");

	private static Block register(String name) {
		return BuiltInRegistries.BLOCK.register(ResourceKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)), new Block()).value();
	}
}
