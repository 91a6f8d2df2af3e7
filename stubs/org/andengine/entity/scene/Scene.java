/*
 * Stand-in for AndEngine's Scene: the root entity that the engine updates and sends touches to.
 * An update runs the scene's update handlers (unless a modal child scene holds them) and then its
 * child scene. A touch goes first to the child scene; when that does not take it and is not modal
 * for touch, to the touch areas, last registered first, each one the touch falls inside being
 * asked in turn until one takes it. A touch area takes touches whether it is visible or not.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private boolean mIgnoreUpdate;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * Unlike AndEngine, child entities are not updated, only this scene's own handlers and its
	 * child scene.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mIgnoreUpdate) {
			return;
		}
		if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
			// Handlers registered during this loop are updated in the same frame. A handler that
			// unregisters itself or an earlier one leaves the next one at index i.
			for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
				final IUpdateHandler handler = this.mUpdateHandlers.get(i);
				handler.onUpdate(pSecondsElapsed);
				if (i >= this.mUpdateHandlers.size() || this.mUpdateHandlers.get(i) != handler) {
					i--;
				}
			}
		}
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Nothing is drawn: the background is not kept. */
	public void setBackground(final SpriteBackground pBackground) {
	}

	public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
	}

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	/**
	 * Draw modality is ignored, and unlike AndEngine the child is not given this scene as its
	 * parent.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void registerTouchArea(final Entity pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Entity pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mChildScene != null) {
			if (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (this.mChildSceneModalTouch) {
				return false;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		// A copy, as an area may register or unregister areas while it handles the touch.
		final ArrayList<Entity> touchAreas = new ArrayList<Entity>(this.mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final Entity area = touchAreas.get(i);
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}
}
