/*
 * Replaces each face that the player tab list draws with a head drawn by
 * ThreeDimensionalHeadRenderer. The redirect takes over every
 * PlayerFaceExtractor.extractRenderState call inside PlayerTabOverlay.extractRenderState and gets
 * that call's arguments. It first looks up the listed player who owns the skin texture. If it
 * finds one, it renders from that player's info; if not, it renders from the texture alone. The
 * flat face call is never made, and upsideDown and color are not passed on.
 */
package dev.velsarix.headpulsessc.mixin;

import dev.velsarix.headpulsessc.HeadLookup;
import dev.velsarix.headpulsessc.ThreeDimensionalHeadRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(PlayerTabOverlay.class)
public abstract class PlayerTabOverlayMixin {
	/**
	 * Gives this mixin access to the private Minecraft field of the overlay, which the texture
	 * lookup needs.
	 */
	@Shadow
	@Final
	private Minecraft minecraft;

	@Redirect(
		method = "extractRenderState",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/components/PlayerFaceExtractor;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/resources/Identifier;IIIZZI)V"))
	private void headpulsessc$renderTabHead(
		GuiGraphicsExtractor graphics,
		Identifier texture,
		int x,
		int y,
		int size,
		boolean showHat,
		boolean upsideDown,
		int color) {
		// Maps the texture back to a player, so the head is rendered from the player's info and
		// not from the texture alone.
		PlayerInfo playerInfo = HeadLookup.findPlayerInfoBySkinTexture(this.minecraft, texture);
		if (playerInfo != null) {
			ThreeDimensionalHeadRenderer.render(graphics, playerInfo, x, y, size);
		} else {
			// Used when no player matched. Only the texture and the showHat flag from the tab list
			// are passed along.
			ThreeDimensionalHeadRenderer.renderCurrentTabSkin(graphics, texture, showHat, x, y, size);
		}
	}
}
