// Minecraft stand-in.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
	/**
	 * Returns a label, not a RenderType.
	 */
	public static String entityTranslucent(Identifier texture) {
		return "entity_translucent:" + texture.path();
	}
}
