package telrero.reterraforged.client.gui.screen.presetconfig;

public class SurfaceSettingsPage extends PresetEditorPage {
	/**
	 * An editor page that sets up nothing beyond PresetEditorPage.
	 */
	public SurfaceSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
