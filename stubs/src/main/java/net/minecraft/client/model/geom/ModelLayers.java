// Minecraft stand-in.
package net.minecraft.client.model.geom;

public final class ModelLayers {
	public static final String PLAYER = "player";
	public static final String PLAYER_SLIM = "player_slim";
}
