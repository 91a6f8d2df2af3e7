/*
 * Stand-in for AndEngine's RenderSurfaceView: the view the game is shown in. Nothing is rendered;
 * it takes the size its resolution policy allows and hands its touches to the engine.
 */
package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/**
	 * The renderer listener is ignored here, unlike AndEngine, whose renderer calls it on surface
	 * events.
	 */
	public void setRenderer(final Engine pEngine, final SimpleBaseGameActivity pRendererListener) {
		this.mEngine = pEngine;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int[] size = this.mEngine.getEngineOptions().getResolutionPolicy().measure(pWidthMeasureSpec, pHeightMeasureSpec);
		this.setMeasuredDimension(size[0], size[1]);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine.onTouch(this, pMotionEvent);
	}
}
