/*
 * Stand-in for AndEngine's CameraScene: a scene laid out over the camera, used for overlays.
 */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {

	/**
	 * The camera is ignored; AndEngine maps touches into camera coordinates with it.
	 */
	public CameraScene(final Camera pCamera) {
	}
}
