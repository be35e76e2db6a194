// Minecraft stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.PlayerInfo;

public class PlayerTabOverlay {
	private final Minecraft minecraft;

	public PlayerTabOverlay(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int width) {
		int row = 0;
		// Uses one unsorted column, unlike Minecraft's sorted, multi-column tab list.
		for (PlayerInfo player : this.minecraft.getConnection().getListedOnlinePlayers()) {
			PlayerFaceExtractor.extractRenderState(
				graphics, player.getSkin().body().texturePath(), width / 2, 10 + 9 * row++, 8, player.showHat(), false, -1);
		}
	}
}
