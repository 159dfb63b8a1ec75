/* Stand-in for AndEngine GLES1, not the engine's code: written from what the game calls. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/** A scene laid out in the camera's coordinates; nothing is drawn, so it is a plain scene here. */
public class CameraScene extends Scene {
	public CameraScene(final Camera pCamera) {
	}
}
