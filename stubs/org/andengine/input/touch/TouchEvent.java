/*
 * Stand-in for AndEngine's TouchEvent: a touch on the screen in scene coordinates, with its
 * android.view.MotionEvent action (down, move or up).
 */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		// Counts cancel as up; AndEngine's isActionUp is true only for ACTION_UP.
		return this.mAction == MotionEvent.ACTION_UP || this.mAction == MotionEvent.ACTION_CANCEL;
	}
}
