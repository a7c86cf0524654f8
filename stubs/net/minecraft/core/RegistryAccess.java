// Stand-in for Minecraft's RegistryAccess: a set of registries by registry key.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
	private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

	public RegistryAccess() {
	}

	RegistryAccess(RegistryAccess base) {
		this.registries.putAll(base.registries);
	}

	@SuppressWarnings("unchecked")
	public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<T>> key) {
		return Optional.ofNullable((Registry<T>)this.registries.get(key));
	}

	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
		return this.registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
	}

	public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<T>> key) {
		return this.registry(key).map(Registry::asLookup);
	}

	public <T> Registry<T> add(ResourceKey<? extends Registry<T>> key) {
		Registry<T> registry = new Registry<>();
		this.registries.put(key, registry);
		return registry;
	}
}
