// Minecraft stand-in.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.chat.GuiMessage;

public class ChatComponent {
	private final Minecraft minecraft;
	private final List<GuiMessage.Line> trimmedMessages = new ArrayList<>();
	private int chatScrollbarPos;

	public ChatComponent(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/**
	 * Fixed at 10 here, whereas Minecraft derives it from chat height.
	 */
	public int getLinesPerPage() {
		return 10;
	}

	public void addMessage(GuiMessage message) {
		for (String line : message.content().getString().split("\n")) {
			this.trimmedMessages.add(0, new GuiMessage.Line(message, 0));
		}
	}

	/**
	 * Draws nothing here, unlike Minecraft's chat.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, Font font, int ticks, int mouseX, int mouseY,
		DisplayMode displayMode, boolean changeCursorOnInsertions) {
	}

	public enum DisplayMode {
		FOREGROUND(true),
		BACKGROUND(false);

		public final boolean foreground;

		DisplayMode(boolean foreground) {
			this.foreground = foreground;
		}
	}
}
