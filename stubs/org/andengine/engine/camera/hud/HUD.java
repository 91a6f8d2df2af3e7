/*
 * Stand-in for AndEngine's HUD: a camera scene meant for controls over the game.
 */
package org.andengine.engine.camera.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {

	public HUD() {
		this(null);
	}

	public HUD(final Camera pCamera) {
		super(pCamera);
	}
}
