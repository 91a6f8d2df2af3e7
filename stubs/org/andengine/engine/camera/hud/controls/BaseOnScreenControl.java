/*
 * Stand-in for AndEngine's BaseOnScreenControl: a base sprite with a knob sprite on it, set as the
 * game's child scene. A touch down on the base, and the moves that follow until the finger is
 * lifted, put the knob under the finger, no further from the base's centre than half the base's
 * width. Every given number of seconds the control reports the knob's offset from the base's
 * centre over half the base's size, (0, 0) once the finger is lifted.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD {

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private float mValueX;
	private float mValueY;
	private boolean mTouched;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pCamera);
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				BaseOnScreenControl.this.onControlChange(BaseOnScreenControl.this.mValueX, BaseOnScreenControl.this.mValueY);
			}
		}));
	}

	protected abstract void onControlChange(float pValueX, float pValueY);

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	/** Moves the whole control: its base to (x, y), with the knob on it. */
	@Override
	public void setPosition(final float pX, final float pY) {
		this.mControlBase.setPosition(pX, pY);
		this.refreshControlKnobPosition();
	}

	public void refreshControlKnobPosition() {
		final float halfWidth = this.mControlBase.getWidth() / 2;
		final float halfHeight = this.mControlBase.getHeight() / 2;
		this.mControlKnob.setPosition(this.mControlBase.getX() + halfWidth * (1 + this.mValueX) - this.mControlKnob.getWidth() / 2, this.mControlBase.getY() + halfHeight * (1 + this.mValueY) - this.mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Any finger moves or lifts the knob here, while AndEngine follows only the finger that
		// went down on the base.
		if (!this.mTouched && !(pSceneTouchEvent.isActionDown() && this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))) {
			return false;
		}
		if (pSceneTouchEvent.isActionUp()) {
			this.mTouched = false;
			this.mValueX = 0;
			this.mValueY = 0;
		} else {
			this.mTouched = true;
			final float halfWidth = this.mControlBase.getWidth() / 2;
			final float halfHeight = this.mControlBase.getHeight() / 2;
			float valueX = (pSceneTouchEvent.getX() - this.mControlBase.getX() - halfWidth) / halfWidth;
			float valueY = (pSceneTouchEvent.getY() - this.mControlBase.getY() - halfHeight) / halfHeight;
			final float length = (float) Math.sqrt(valueX * valueX + valueY * valueY);
			if (length > 1) {
				valueX /= length;
				valueY /= length;
			}
			this.mValueX = valueX;
			this.mValueY = valueY;
		}
		this.refreshControlKnobPosition();
		return true;
	}
}
