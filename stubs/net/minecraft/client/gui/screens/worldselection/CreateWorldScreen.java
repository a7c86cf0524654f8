// Stand-in for Minecraft's create-world screen: World tab, Customize and Create.
package net.minecraft.client.gui.screens.worldselection;

import java.util.Random;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

public class CreateWorldScreen extends Screen {
	private final WorldCreationUiState uiState;

	private CreateWorldScreen(WorldCreationContext context) {
		super(Component.translatable("selectWorld.create"));
		this.uiState = new WorldCreationUiState(context);
	}

	/**
	 * lastScreen is ignored and the context comes straight from the vanilla registries, where
	 * Minecraft loads data packs first.
	 */
	public static void openFresh(Minecraft minecraft, @Nullable Screen lastScreen) {
		minecraft.setScreen(new CreateWorldScreen(new WorldCreationContext(VanillaRegistries.createLookup())));
	}

	public WorldCreationUiState getUiState() {
		return this.uiState;
	}

	@Override
	protected void init() {
		this.addRenderableWidget(Button.builder(Component.translatable("createWorld.tab.world.title"), button -> {
		}).bounds(this.width / 2 - 75, 5, 150, 20).build());
		PresetEditor editor = PresetEditor.EDITORS.get(WorldPresets.NORMAL);
		this.addRenderableWidget(Button.builder(Component.translatable("selectWorld.customizeType"),
			button -> this.minecraft.setScreen(editor.createEditScreen(this, this.uiState.getSettings()))).bounds(this.width / 2 - 75, 90, 150, 20).build()).active = editor != null;
		this.addRenderableWidget(Button.builder(Component.translatable("selectWorld.create"),
			button -> this.minecraft.createWorldOpenFlows().createFreshLevel("New World", new Random().nextLong(), this.uiState.getSettings())).bounds(this.width / 2 - 155, this.height - 28, 150, 20).build());
	}
}
