package telrero.reterraforged.client.gui.screen.presetconfig;

public class RiverSettingsPage extends PresetEditorPage {
	/**
	 * An editor page that sets up nothing beyond PresetEditorPage.
	 */
	public RiverSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
