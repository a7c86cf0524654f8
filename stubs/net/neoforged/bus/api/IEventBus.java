// Stand-in for NeoForge's event bus: listeners by event class, called in the order they were added.
package net.neoforged.bus.api;

import java.util.*;
import java.util.function.Consumer;

public interface IEventBus {
	<T extends Event> void addListener(Class<T> type, Consumer<T> listener);

	<T extends Event> T post(T event);

	static IEventBus create() {
		List<Consumer<Event>> listeners = new ArrayList<>();
		return new IEventBus() {
			@Override
			public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
				listeners.add(event -> {
					if (type.isInstance(event))
						listener.accept(type.cast(event));
				});
			}

			@Override
			public <T extends Event> T post(T event) {
				List.copyOf(listeners).forEach(listener -> listener.accept(event));
				return event;
			}
		};
	}
}
