/*
 * An editor page with a single slider for the preset's continent scale.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import net.minecraft.client.resources.language.I18n;

import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.widget.Slider;
import telrero.reterraforged.data.worldgen.preset.settings.WorldSettings;

public class WorldSettingsPage extends PresetEditorPage {
	public WorldSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}

	@Override
	public void init() {
		super.init();
		WorldSettings.Continent continent = this.preset.getPreset().world().continent;
		// The slider covers 100 to 10000 and writes into the preset's Continent object.
		this.left.addWidget(new Slider(I18n.get(RTFTranslationKeys.GUI_SLIDER_CONTINENT_SCALE), continent.continentScale, 100, 10000, value -> continent.continentScale = value));
	}
}
