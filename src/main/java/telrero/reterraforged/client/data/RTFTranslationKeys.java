/*
 * Translation keys for the preset editor's labels: the Default preset name, three slider names and
 * the disabled toggle.
 */
package telrero.reterraforged.client.data;

public final class RTFTranslationKeys {
	public static final String GUI_DEFAULT_PRESET_NAME = "gui.reterraforged.preset.default";
	public static final String GUI_SLIDER_CONTINENT_SCALE = "gui.reterraforged.slider.continent_scale";
	public static final String GUI_SLIDER_SPACING = "gui.reterraforged.slider.spacing";
	public static final String GUI_SLIDER_SEPARATION = "gui.reterraforged.slider.separation";
	public static final String GUI_BUTTON_DISABLED = "gui.reterraforged.button.disabled";

	private RTFTranslationKeys() {
	}
}
