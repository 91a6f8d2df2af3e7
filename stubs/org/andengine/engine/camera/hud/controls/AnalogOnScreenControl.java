/*
 * Stand-in for AndEngine's AnalogOnScreenControl: the on-screen control that reports the knob's
 * position to its listener.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * This stub only passes knob changes on to the listener and never calls onControlClick, whereas
 * AndEngine's control can report a tap on the knob as a click.
 */
public class AnalogOnScreenControl extends BaseOnScreenControl {

	private final IAnalogOnScreenControlListener mListener;

	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager);
		this.mListener = pAnalogOnScreenControlListener;
	}

	@Override
	protected void onControlChange(final float pValueX, final float pValueY) {
		this.mListener.onControlChange(this, pValueX, pValueY);
	}

	public interface IAnalogOnScreenControlListener {

		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);

		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
