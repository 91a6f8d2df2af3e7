/*
 * Stand-in for AndEngine's MathUtils: the angle conversion the game calls.
 */
package org.andengine.util.math;

public final class MathUtils {

	private MathUtils() {
	}

	public static float radToDeg(final float pRadians) {
		return (float) Math.toDegrees(pRadians);
	}
}
