// Minecraft stand-in.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.world.entity.player.PlayerSkin;

public record PlayerInfo(Profile getProfile, PlayerSkin getSkin, boolean showHat) {
	public record Profile(UUID id, String name) {
	}
}
