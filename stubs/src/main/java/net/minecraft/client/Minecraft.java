// Minecraft stand-in.
package net.minecraft.client;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.PlayerInfo;

public class Minecraft {
	private static Minecraft instance;

	/**
	 * Chat scale 1, line spacing 0 and opacity 1 are fixed here, unlike Minecraft's adjustable
	 * settings.
	 */
	public final Options options = new Options(() -> 1.0, () -> 0.0, () -> 1.0);
	public Object player = new Object();
	private final Connection connection;
	private final EntityModelSet entityModels = new EntityModelSet();

	public Minecraft(List<PlayerInfo> players) {
		this.connection = new Connection(players);
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public Connection getConnection() {
		return this.connection;
	}

	public EntityModelSet getEntityModels() {
		return this.entityModels;
	}

	public record Options(Supplier<Double> chatScale, Supplier<Double> chatLineSpacing, Supplier<Double> chatOpacity) {
	}

	public record Connection(List<PlayerInfo> getListedOnlinePlayers) {
	}
}
