// Stand-in for Minecraft's HolderSet: a list of holders.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

/**
 * Matches entries by key here, where Minecraft's direct set checks for the holder itself.
 */
public final class HolderSet<T> {
	private final List<Holder<T>> contents;

	private HolderSet(List<Holder<T>> contents) {
		this.contents = contents;
	}

	public static <T> HolderSet<T> direct(List<? extends Holder<T>> contents) {
		return new HolderSet<>(List.copyOf(contents));
	}

	public Stream<Holder<T>> stream() {
		return this.contents.stream();
	}

	public boolean contains(Holder<T> holder) {
		return this.contents.stream().anyMatch(entry -> entry.unwrapKey().equals(holder.unwrapKey()));
	}
}
