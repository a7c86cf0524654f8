// Stand-in for Minecraft's BootstrapContext: registers entries and looks up other registries.
package net.minecraft.data.worldgen;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public interface BootstrapContext<T> {
	Holder.Reference<T> register(ResourceKey<T> key, T value);

	<S> HolderGetter<S> lookup(ResourceKey<? extends Registry<S>> key);
}
