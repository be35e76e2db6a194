// Minecraft stand-in.
package net.minecraft.resources;

/**
 * Path only, no namespace, unlike the game.
 */
public record Identifier(String path) {
}
