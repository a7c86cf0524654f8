/*
 * Builds three widgets for each random-spread structure set of the preset, in the order its
 * entries map holds them: a spacing slider, a separation slider and a button that toggles
 * disabled. Each widget writes straight into that set's StructureSetEntry, so the preset changes
 * as soon as a widget moves.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.widget.Slider;
import telrero.reterraforged.data.worldgen.preset.settings.StructureSettings;

public class StructureSettingsPage extends PresetEditorPage {
	public StructureSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}

	@Override
	public void init() {
		super.init();
		this.preset.getPreset().structures().entries.forEach((key, entry) -> {
			// The key's path followed by a space prefixes each label, so the widgets of different
			// sets can be told apart.
			String name = key.location().getPath() + " ";
			// Spacing ranges from 1 to 100 and separation from 0 to 100. Each setter stores the
			// slider's whole-number value in the entry.
			this.left.addWidget(new Slider(name + I18n.get(RTFTranslationKeys.GUI_SLIDER_SPACING), entry.spacing, 1, 100, value -> entry.spacing = value));
			this.left.addWidget(new Slider(name + I18n.get(RTFTranslationKeys.GUI_SLIDER_SEPARATION), entry.separation, 0, 100, value -> entry.separation = value));
			this.left.addWidget(Button.builder(disabled(name, entry), button -> {
				entry.disabled = !entry.disabled;
				// The label is rebuilt from the toggled flag. Without this line the button would
				// keep showing the old value.
				button.setMessage(disabled(name, entry));
			}).build());
		});
	}

	/**
	 * Example: path "villages" with disabled false gives "villages " plus the translated word,
	 * then ": false".
	 */
	private static Component disabled(String name, StructureSettings.StructureSetEntry entry) {
		return Component.literal(name + I18n.get(RTFTranslationKeys.GUI_BUTTON_DISABLED) + ": " + entry.disabled);
	}
}
