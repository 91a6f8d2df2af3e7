/*
 * Stand-in for AndEngine's Box2D extension Vector2Pool: hands out libGDX vectors and takes back
 * the ones no longer needed, to be handed out again.
 */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public final class Vector2Pool {

	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	private Vector2Pool() {
	}

	public static Vector2 obtain() {
		final Vector2 vector = POOL.poll();
		return vector == null ? new Vector2() : vector;
	}

	public static Vector2 obtain(final float pX, final float pY) {
		return Vector2Pool.obtain().set(pX, pY);
	}

	public static Vector2 obtain(final Vector2 pVector) {
		return Vector2Pool.obtain().set(pVector);
	}

	public static void recycle(final Vector2 pVector) {
		POOL.push(pVector);
	}
}
