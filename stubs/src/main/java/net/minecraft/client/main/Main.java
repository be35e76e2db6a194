// Minecraft stand-in: the players named by the arguments are online, each input line is a chat message.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public final class Main {
	/**
	 * Unlike Minecraft's Main, arguments name online players and stdin lines become chat; lines
	 * starting with "<" count as player messages and a literal \n splits a line. Then one frame of
	 * chat and tab list is drawn.
	 */
	public static void main(String[] args) {
		List<PlayerInfo> players = new ArrayList<>();
		for (String name : args) {
			PlayerSkin skin = new PlayerSkin(new PlayerSkin.Texture(new Identifier(name)), PlayerModelType.WIDE);
			players.add(new PlayerInfo(new PlayerInfo.Profile(UUID.nameUUIDFromBytes(name.getBytes()), name), skin, true));
		}

		Minecraft minecraft = new Minecraft(players);
		ChatComponent chat = new ChatComponent(minecraft);
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			GuiMessageSource source = line.startsWith("<") ? GuiMessageSource.PLAYER : GuiMessageSource.SYSTEM;
			chat.addMessage(new GuiMessage(new GuiMessage.Content(line.replace("\\n", "\n")), source));
		}

		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(240);
		chat.extractRenderState(graphics, new Font(), 0, 0, 0, ChatComponent.DisplayMode.FOREGROUND, false);
		new PlayerTabOverlay(minecraft).extractRenderState(graphics, 320);
	}
}
