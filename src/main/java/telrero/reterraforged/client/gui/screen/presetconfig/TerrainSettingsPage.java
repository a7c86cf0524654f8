package telrero.reterraforged.client.gui.screen.presetconfig;

public class TerrainSettingsPage extends PresetEditorPage {
	/**
	 * An editor page that sets up nothing beyond PresetEditorPage.
	 */
	public TerrainSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
