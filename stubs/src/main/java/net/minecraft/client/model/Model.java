// Minecraft stand-in.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.Identifier;

public interface Model {
	ModelPart root();

	default List<ModelPart> allParts() {
		return root().getAllParts();
	}

	record Simple(ModelPart root, Function<Identifier, ?> renderType) implements Model {
	}
}
