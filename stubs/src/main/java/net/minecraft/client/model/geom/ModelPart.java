// Minecraft stand-in.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ModelPart {
	public boolean visible = true;
	public float y;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children) {
		this.children = children;
	}

	/**
	 * A missing child gives null here, whereas Minecraft throws.
	 */
	public ModelPart getChild(String name) {
		return this.children.get(name);
	}

	public List<ModelPart> getAllParts() {
		return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(child -> child.getAllParts().stream()))
			.toList();
	}
}
