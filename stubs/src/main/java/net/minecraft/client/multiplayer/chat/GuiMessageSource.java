// Minecraft stand-in.
package net.minecraft.client.multiplayer.chat;

public enum GuiMessageSource {
	PLAYER,
	SYSTEM
}
