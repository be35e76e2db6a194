// Minecraft stand-in.
package net.minecraft.client.model.geom;

import java.util.Map;

public class EntityModelSet {
	/**
	 * Ignores the layer name, unlike Minecraft.
	 */
	public ModelPart bakeLayer(String layer) {
		ModelPart head = new ModelPart(Map.of("hat", new ModelPart(Map.of())));
		return new ModelPart(Map.of("head", head, "body", new ModelPart(Map.of())));
	}
}
