/*
 * Resolves which online player a chat message or skin texture belongs to by scanning the
 * connection's listed online players. The chat lookup takes the message's plain text and picks the
 * player whose name appears earliest as a whole word, preferring the longer name when two start at
 * the same place. The texture lookup returns the first listed player whose body skin texture path
 * equals the given identifier. Both return null when there is no connection or no match.
 */
package dev.velsarix.headpulsessc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class HeadLookup {
	private HeadLookup() {
	}

	public static @Nullable PlayerInfo findPlayerInfo(Minecraft minecraft, GuiMessage message) {
		if (minecraft.getConnection() == null) {
			return null;
		}

		String chatText = message.content().getString();
		PlayerInfo match = null;
		// The offset starts at Integer.MAX_VALUE so the first whole-name hit always wins. After
		// that, a later hit wins only if it starts earlier, or at the same offset with a longer
		// name.
		int earliestOffset = Integer.MAX_VALUE;
		int longestName = -1;

		for (PlayerInfo candidate : minecraft.getConnection().getListedOnlinePlayers()) {
			String playerName = candidate.getProfile().name();
			int offset = findWholeName(chatText, playerName);
			if (offset >= 0
				&& (offset < earliestOffset || offset == earliestOffset && playerName.length() > longestName)) {
				match = candidate;
				earliestOffset = offset;
				longestName = playerName.length();
			}
		}

		return match;
	}

	public static @Nullable PlayerInfo findPlayerInfoBySkinTexture(Minecraft minecraft, Identifier texture) {
		if (minecraft.getConnection() == null) {
			return null;
		}

		for (PlayerInfo candidate : minecraft.getConnection().getListedOnlinePlayers()) {
			// Only the body texture path is compared, so if several listed players share a skin,
			// the first in iteration order is returned.
			if (candidate.getSkin().body().texturePath().equals(texture)) {
				return candidate;
			}
		}

		return null;
	}

	/*
	 * Match whole-name boundaries: "Alex" must not match the "Alex" prefix of
	 * "AlexWho", but ordinary chat punctuation is still allowed.
	 */
	private static int findWholeName(String text, String playerName) {
		// Each later search starts one character past the previous hit. For "Alex" in "AlexWho
		// Alex", offset 0 fails because 'W' follows it, and offset 8 succeeds because the text
		// ends there.
		for (int offset = text.indexOf(playerName);
				offset >= 0;
				offset = text.indexOf(playerName, offset + 1)) {
			int before = offset - 1;
			int after = offset + playerName.length();
			boolean validBefore = before < 0 || !isNameCharacter(text.charAt(before));
			boolean validAfter = after >= text.length() || !isNameCharacter(text.charAt(after));
			if (validBefore && validAfter) {
				return offset;
			}
		}

		return -1;
	}

	/**
	 * Letters, digits and underscore count as part of a name; any other character, such as a
	 * space, ':' or '>', is a boundary.
	 */
	private static boolean isNameCharacter(char value) {
		return Character.isLetterOrDigit(value) || value == '_';
	}
}
