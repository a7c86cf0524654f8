/*
 * Base of the editor pages: a two-sided page on the preset config screen that keeps the preset
 * entry whose settings its widgets edit.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import net.minecraft.client.gui.components.AbstractWidget;

import telrero.reterraforged.client.gui.screen.page.BisectedPage;

public abstract class PresetEditorPage extends BisectedPage<PresetConfigScreen, AbstractWidget, AbstractWidget> {
	/**
	 * Every page made by one setPreset call gets the same entry, so edits on any of these pages
	 * change one Preset.
	 */
	protected final PresetListPage.PresetEntry preset;

	public PresetEditorPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen);
		this.preset = preset;
	}

	public PresetListPage.PresetEntry getPreset() {
		return this.preset;
	}
}
