// Stand-in for Minecraft's registries: keyed entries in registration order.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.*;

public final class Registry<T> {
	private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

	public Holder.Reference<T> register(ResourceKey<T> key, T value) {
		// Registering an existing key here overwrites its value on the same holder, where
		// Minecraft's writable registry throws on a duplicate key.
		Holder.Reference<T> holder = this.entries.computeIfAbsent(key, k -> new Holder.Reference<>(k, value));
		holder.value = value;
		return holder;
	}

	@Nullable
	public T get(ResourceKey<T> key) {
		return this.getHolder(key).map(Holder::value).orElse(null);
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
		return Optional.ofNullable(this.entries.get(key));
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		return this.holders().filter(holder -> holder.value() == value).findFirst().map(holder -> holder.key().location()).orElse(null);
	}

	public Stream<Holder.Reference<T>> holders() {
		return this.entries.values().stream();
	}

	public HolderLookup.RegistryLookup<T> asLookup() {
		return this::getHolder;
	}
}
