// Stand-in for Minecraft's RegistrySetBuilder: bootstraps run over copies of the base registries.
package net.minecraft.core;

import java.util.*;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
	private final List<Entry<?>> entries = new ArrayList<>();

	public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
		this.entries.add(new Entry<>(key, bootstrap));
		return this;
	}

	public RegistryAccess build(RegistryAccess base) {
		RegistryAccess access = new RegistryAccess(base);
		this.entries.forEach(entry -> entry.copy(base, access));
		this.entries.forEach(entry -> entry.run(access));
		return access;
	}

	@FunctionalInterface
	public interface RegistryBootstrap<T> {
		void run(BootstrapContext<T> context);
	}

	private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
		void copy(RegistryAccess base, RegistryAccess access) {
			Registry<T> registry = access.add(this.key);
			base.registry(this.key).ifPresent(old -> old.holders().forEach(holder -> registry.register(holder.key(), holder.value()).bindTags(holder.tags().toList())));
		}

		void run(RegistryAccess access) {
			Registry<T> registry = access.registryOrThrow(this.key);
			this.bootstrap.run(new BootstrapContext<>() {
				@Override
				public Holder.Reference<T> register(ResourceKey<T> key, T value) {
					return registry.register(key, value);
				}

				@Override
				public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<S>> key) {
					return access.registryOrThrow(key).asLookup();
				}
			});
		}
	}
}
