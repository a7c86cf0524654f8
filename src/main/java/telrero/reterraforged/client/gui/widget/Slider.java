/*
 * A slider that maps its 0 to 1 position onto whole numbers from min to max. It shows "name:
 * value" and passes each new value to the setter.
 */
package telrero.reterraforged.client.gui.widget;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/**
 * A slider over a range of whole numbers, labelled with its name and value.
 */
public class Slider extends AbstractSliderButton {
	private final String name;
	private final int min;
	private final int max;
	private final IntConsumer setter;

	public Slider(String name, int value, int min, int max, IntConsumer setter) {
		// Starting position as a fraction of the range. Example: value 3000 in 100 to 10000 gives
		// 2900 / 9900 ≈ 0.293.
		super(0, 0, 200, 20, Component.empty(), (value - min) / (double)(max - min));
		this.name = name;
		this.min = min;
		this.max = max;
		this.setter = setter;
		this.updateMessage();
	}

	private int intValue() {
		// Maps the position back, rounding to the nearest whole number. Example: 0.293 × 9900 +
		// 100 ≈ 3001, and the exact fraction gives 3000.
		return this.min + (int)Math.round(this.value * (this.max - this.min));
	}

	@Override
	protected void updateMessage() {
		this.setMessage(Component.literal(this.name + ": " + this.intValue()));
	}

	@Override
	protected void applyValue() {
		// Reports only the rounded value, so the setter always receives a whole number in the
		// range.
		this.setter.accept(this.intValue());
	}
}
