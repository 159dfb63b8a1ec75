/* Stand-in for AndEngine GLES1, not the engine's code: written from what the game calls. */
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

/** Set on the engine, it lets every finger's touches reach the scene (see Engine.onTouch). */
public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
	}
}
