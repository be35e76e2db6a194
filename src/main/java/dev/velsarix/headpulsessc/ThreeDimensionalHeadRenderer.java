/*
 * Draws a small, gently swaying 3D player head into a square GUI area from a skin texture. Both
 * public entry points feed renderCurrentSkin. It picks one of four cached baked player models
 * (wide or slim, with the hat layer shown or hidden) and derives a sine sway of the yaw from the
 * system clock plus a per-key offset. It then hands an integer model scale to the graphics skin
 * call. The cached models are static state tied to the client's current entity model set and are
 * rebuilt whenever that set changes.
 */
package dev.velsarix.headpulsessc;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

import org.jspecify.annotations.Nullable;

public final class ThreeDimensionalHeadRenderer {
	private static final float HEAD_PIVOT_Y = 25.616F;
	private static final float CUBE_RENDER_HEIGHT = 0.55F;
	private static final float BASE_ROTATION_X = -5.5F;
	private static final float BASE_ROTATION_Y = 10.0F;
	private static final float ROTATION_PIVOT_Y = -0.25F;
	/* One full bob cycle lasts ten seconds. */
	private static final long ANIMATION_CYCLE_NANOS = 10_000_000_000L;
	private static final float TWO_PI = (float) (Math.PI * 2.0);

	private static @Nullable EntityModelSet modelSet;
	private static Model.Simple wideWithHat;
	private static Model.Simple wideWithoutHat;
	private static Model.Simple slimWithHat;
	private static Model.Simple slimWithoutHat;

	private ThreeDimensionalHeadRenderer() {
	}

	/**
	 * The animation key XORs the two halves of the profile UUID, so a given player keeps the same
	 * sway offset every frame.
	 */
	public static void render(GuiGraphicsExtractor graphics, PlayerInfo playerInfo, int x, int y, int size) {
		PlayerSkin skin = playerInfo.getSkin();
		UUID profileId = playerInfo.getProfile().id();
		renderCurrentSkin(
			graphics,
			skin.body().texturePath(),
			skin.model(),
			playerInfo.showHat(),
			profileId.getMostSignificantBits() ^ profileId.getLeastSignificantBits(),
			x,
			y,
			size);
	}

	/**
	 * Only a texture is available here, so this always uses the wide model and keys the animation
	 * on the texture's hash code.
	 */
	public static void renderCurrentTabSkin(
		GuiGraphicsExtractor graphics,
		Identifier texture,
		boolean showHat,
		int x,
		int y,
		int size) {
		renderCurrentSkin(graphics, texture, PlayerModelType.WIDE, showHat, texture.hashCode(), x, y, size);
	}

	private static void renderCurrentSkin(
		GuiGraphicsExtractor graphics,
		Identifier texture,
		PlayerModelType modelType,
		boolean showHat,
		long animationKey,
		int x,
		int y,
		int size) {
		// Zero or negative sizes draw nothing and never touch the model cache.
		if (size <= 0) {
			return;
		}

		Model.Simple model = getModel(modelType, showHat);
		float phase = animationPhase(animationKey);
		// The yaw swings 1.25 either side of the base value, once per ten-second cycle.
		float rotationY = BASE_ROTATION_Y + Mth.sin(phase) * 1.25F;
		/* Render at an integer model pixel size. */
		float scale = Math.max(1.0F, Math.round((size - 1.0F) / CUBE_RENDER_HEIGHT));
		graphics.skin(
			model,
			texture,
			scale,
			BASE_ROTATION_X,
			rotationY,
			ROTATION_PIVOT_Y,
			x,
			y,
			x + size,
			y + size);
	}

	private static float animationPhase(long animationKey) {
		// floorMod keeps elapsed in [0, cycle) even when nanoTime is negative, so cyclePhase runs
		// from 0 up to 2π once every ten seconds.
		long elapsed = Math.floorMod(System.nanoTime(), ANIMATION_CYCLE_NANOS);
		float cyclePhase = elapsed * TWO_PI / ANIMATION_CYCLE_NANOS;
		/* A stable per-player offset keeps heads from animating in lock-step. */
		float playerOffset = (float) ((animationKey & 1023) * TWO_PI / 1024.0);
		return cyclePhase + playerOffset;
	}

	private static Model.Simple getModel(PlayerModelType type, boolean showHat) {
		EntityModelSet currentSet = Minecraft.getInstance().getEntityModels();
		// This is an identity check. The first call sees a null modelSet and builds all four
		// models, so the model fields are never read before they are set.
		if (modelSet != currentSet) {
			rebuildModels(currentSet);
		}

		if (type == PlayerModelType.SLIM) {
			return showHat ? slimWithHat : slimWithoutHat;
		}

		return showHat ? wideWithHat : wideWithoutHat;
	}

	private static void rebuildModels(EntityModelSet currentSet) {
		/* The cached models are rebuilt whenever the model set is replaced. */
		modelSet = currentSet;
		wideWithHat = createHeadModel(currentSet, false, true);
		wideWithoutHat = createHeadModel(currentSet, false, false);
		slimWithHat = createHeadModel(currentSet, true, true);
		slimWithoutHat = createHeadModel(currentSet, true, false);
	}

	/**
	 * Bakes the full player layer, hides every part, then turns the root and head back on. This
	 * leaves only the head drawn, with its pivot moved to HEAD_PIVOT_Y.
	 */
	private static Model.Simple createHeadModel(EntityModelSet models, boolean slim, boolean showHat) {
		Model.Simple model = new Model.Simple(
			models.bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER),
			RenderTypes::entityTranslucent);

		for (ModelPart part : model.allParts()) {
			part.visible = false;
		}

		ModelPart root = model.root();
		root.visible = true;
		ModelPart head = root.getChild("head");
		head.visible = true;
		head.y = HEAD_PIVOT_Y;
		// The hat is a child of the head and was hidden by the loop above, so it reappears only
		// when showHat is true.
		head.getChild("hat").visible = showHat;
		return model;
	}
}
