// Stand-in for Minecraft's HolderLookup: the lookup of one registry.
package net.minecraft.core;

public interface HolderLookup {
	interface RegistryLookup<T> extends HolderGetter<T> {
	}
}
