// Minecraft stand-in.
package net.minecraft.util;

public final class Mth {
	/**
	 * Exact sine here, whereas Minecraft's uses a table.
	 */
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}

	public static double clamp(double value, double min, double max) {
		return Math.min(Math.max(value, min), max);
	}
}
