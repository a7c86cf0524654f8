// Stand-in for Minecraft's Holder: a registry entry by reference.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	Optional<ResourceKey<T>> unwrapKey();

	boolean is(ResourceKey<T> key);

	boolean is(TagKey<T> tag);

	final class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		T value;
		private Set<TagKey<T>> tags = Set.of();

		Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() {
			return this.key;
		}

		/**
		 * An unbound value gives null here, where Minecraft throws an IllegalStateException.
		 */
		@Override
		public T value() {
			return this.value;
		}

		@Override
		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.of(this.key);
		}

		@Override
		public boolean is(ResourceKey<T> key) {
			return this.key.equals(key);
		}

		@Override
		public boolean is(TagKey<T> tag) {
			return this.tags.contains(tag);
		}

		public void bindTags(Collection<TagKey<T>> tags) {
			this.tags = Set.copyOf(tags);
		}

		public Stream<TagKey<T>> tags() {
			return this.tags.stream();
		}
	}
}
