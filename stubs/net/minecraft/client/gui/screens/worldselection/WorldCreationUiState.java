// Stand-in for Minecraft's WorldCreationUiState: the create-world screen's current context.
package net.minecraft.client.gui.screens.worldselection;

public class WorldCreationUiState {
	private WorldCreationContext settings;

	public WorldCreationUiState(WorldCreationContext settings) {
		this.settings = settings;
	}

	public WorldCreationContext getSettings() {
		return this.settings;
	}

	public void setSettings(WorldCreationContext settings) {
		this.settings = settings;
	}
}
