// Minecraft stand-in.
package net.minecraft.client.gui;

import net.minecraft.client.model.Model;
import net.minecraft.resources.Identifier;

public record GuiGraphicsExtractor(int guiHeight) {
	/**
	 * Prints a line instead of drawing, unlike Minecraft.
	 */
	public void skin(Model model, Identifier texture, float scale, float rotationX, float rotationY, float pivotY,
		int x0, int y0, int x1, int y1) {
		long parts = model.allParts().stream().filter(part -> part.visible).count();
		System.out.println("head " + texture.path() + " at " + x0 + "," + y0 + " size " + (x1 - x0) + " parts " + parts);
	}
}
