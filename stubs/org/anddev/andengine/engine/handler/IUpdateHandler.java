/* Stand-in for AndEngine GLES1, not the engine's code: written from what the game calls. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
