// Stand-in for Minecraft's PresetEditor: the screen that customizes a world preset.
package net.minecraft.client.gui.screens.worldselection;

import java.util.*;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceKey;

@FunctionalInterface
public interface PresetEditor {
	/**
	 * Empty and mutable here, unlike Minecraft's fixed map of the flat and single-biome editors.
	 */
	Map<ResourceKey<?>, PresetEditor> EDITORS = new HashMap<>();

	Screen createEditScreen(CreateWorldScreen parent, WorldCreationContext context);
}
