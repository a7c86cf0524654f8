// Stand-in for NeoForge's RegisterPresetEditorsEvent: adds a world preset's editor screen.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.worldselection.PresetEditor;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterPresetEditorsEvent extends Event {
	public void register(ResourceKey<?> key, PresetEditor editor) {
		PresetEditor.EDITORS.put(key, editor);
	}
}
