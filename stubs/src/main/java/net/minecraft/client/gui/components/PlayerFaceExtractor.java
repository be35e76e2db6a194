// Minecraft stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class PlayerFaceExtractor {
	/**
	 * Draws nothing here, unlike Minecraft.
	 */
	public static void extractRenderState(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, int size,
		boolean showHat, boolean upsideDown, int color) {
	}
}
