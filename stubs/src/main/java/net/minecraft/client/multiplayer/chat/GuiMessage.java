// Minecraft stand-in.
package net.minecraft.client.multiplayer.chat;

public record GuiMessage(Content content, GuiMessageSource source) {
	public record Content(String getString) {
	}

	public record Line(GuiMessage parent, int addedTime) {
	}
}
