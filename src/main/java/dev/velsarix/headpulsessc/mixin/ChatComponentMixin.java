/*
 * Runs at the tail of the chat's render-state extraction and adds a 3D head beside the top line of
 * each visible player-sourced message. It walks the on-screen lines through the shadowed trimmed
 * message list, scroll position and lines per page. For each line it finds the sender with
 * HeadLookup and fades the head the way chat text fades. It places the head in GUI coordinates
 * derived from the chat scale, line spacing and opacity options.
 */
package dev.velsarix.headpulsessc.mixin;

import dev.velsarix.headpulsessc.HeadLookup;
import dev.velsarix.headpulsessc.ThreeDimensionalHeadRenderer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ChatComponent.class, priority = 500)
public abstract class ChatComponentMixin {
	@Unique
	private static final int HEADPULSESSC_CHAT_BOTTOM_MARGIN = 40;
	@Unique
	private static final int HEADPULSESSC_TEXT_HEIGHT = 9;
	@Unique
	private static final int HEADPULSESSC_FACE_SIZE = 9;
	@Unique
	private static final int HEADPULSESSC_CHAT_LEFT_MARGIN = 4;

	@Shadow
	@Final
	private Minecraft minecraft;

	@Shadow
	@Final
	private List<GuiMessage.Line> trimmedMessages;

	@Shadow
	private int chatScrollbarPos;

	@Shadow
	protected abstract int getLinesPerPage();

	@Inject(
		method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;IIILnet/minecraft/client/gui/components/ChatComponent$DisplayMode;Z)V",
		at = @At("TAIL"))
	private void headpulsessc$renderChatHeads(
		GuiGraphicsExtractor graphics,
		Font font,
		int ticks,
		int mouseX,
		int mouseY,
		ChatComponent.DisplayMode displayMode,
		boolean changeCursorOnInsertions,
		CallbackInfo ci) {
		// Without a local player or any chat lines, there is nothing to decorate.
		if (this.minecraft.player == null || this.trimmedMessages.isEmpty()) {
			return;
		}

		double scale = this.minecraft.options.chatScale().get();
		// Visible lines run from the scroll position onward, capped at one page. With 30 lines, a
		// scroll of 5 and 20 lines per page, this gives min(25, 20) = 20.
		int linesToRender = Math.min(this.trimmedMessages.size() - this.chatScrollbarPos, this.getLinesPerPage());
		// Layout is computed in unscaled chat units and multiplied by the scale only when drawing.
		// The bottom edge is the screen height minus the 40 margin, divided by the scale.
		int chatBottom = Mth.floor((graphics.guiHeight() - HEADPULSESSC_CHAT_BOTTOM_MARGIN) / scale);
		double lineSpacing = this.minecraft.options.chatLineSpacing().get();
		int entryHeight = (int) (HEADPULSESSC_TEXT_HEIGHT * (lineSpacing + 1.0));
		// Spacing 0 gives an entry height of 9 and a text offset of 8. Spacing 0.5 gives (int)
		// 13.5 = 13 and round(12 - 2) = 10.
		int entryBottomToTextY = (int) Math.round(8.0 * (lineSpacing + 1.0) - 4.0 * lineSpacing);
		// Maps the opacity option's 0..1 range onto 0.1..1.0.
		float textOpacity = this.minecraft.options.chatOpacity().get().floatValue() * 0.9F + 0.1F;
		int faceSize = Math.max(1, Mth.ceil(HEADPULSESSC_FACE_SIZE * scale));
		int faceX = Mth.floor(HEADPULSESSC_CHAT_LEFT_MARGIN * scale);

		// Index 0 is the newest line at the bottom of the chat; each higher index sits one entry
		// height further up.
		for (int lineIndex = linesToRender - 1; lineIndex >= 0; lineIndex--) {
			int messageIndex = lineIndex + this.chatScrollbarPos;
			GuiMessage.Line line = this.trimmedMessages.get(messageIndex);
			// A wrapped message spans consecutive entries, and only its topmost entry gets a head.
			// That is the entry whose next index belongs to another message or lies past the end.
			if (!this.headpulsessc$isFirstLineOfMessage(messageIndex, line)
				|| line.parent().source() != GuiMessageSource.PLAYER) {
				continue;
			}

			PlayerInfo playerInfo = HeadLookup.findPlayerInfo(this.minecraft, line.parent());
			if (playerInfo == null) {
				continue;
			}

			float opacity = this.headpulsessc$visibility(line, ticks, displayMode.foreground) * textOpacity;
			// With the chat closed and full opacity, the fade drops below this cutoff at roughly
			// 187 ticks of age, so faint heads are skipped.
			if (opacity < 0.4F) {
				continue;
			}

			int entryBottom = chatBottom - lineIndex * entryHeight;
			int textTop = entryBottom - entryBottomToTextY;
			// The head's top edge is converted back to GUI pixels by multiplying by the scale,
			// matching the scaled face size and X position.
			ThreeDimensionalHeadRenderer.render(graphics, playerInfo, faceX, Mth.floor(textTop * scale), faceSize);
		}
	}

	@Unique
	private boolean headpulsessc$isFirstLineOfMessage(int messageIndex, GuiMessage.Line line) {
		return messageIndex + 1 >= this.trimmedMessages.size()
			|| this.trimmedMessages.get(messageIndex + 1).parent() != line.parent();
	}

	@Unique
	private float headpulsessc$visibility(GuiMessage.Line line, int ticks, boolean foreground) {
		if (foreground) {
			return 1.0F;
		}

		// The message stays fully visible for its first 180 ticks, then fades over the next 20. At
		// age 190, time is 0.05 * 10 = 0.5, which gives 0.25 after squaring.
		double time = 1.0 - (ticks - line.addedTime()) / 200.0;
		time = Mth.clamp(time * 10.0, 0.0, 1.0);
		return (float) (time * time);
	}
}
