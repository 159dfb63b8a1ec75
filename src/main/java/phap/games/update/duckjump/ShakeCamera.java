/*
 * The camera of all three screens. shake() moves the view by random offsets of up to the given
 * intensity in pixels on each engine update for the given seconds, then puts it back where it was.
 */
package phap.games.update.duckjump;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;

public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private boolean mShaking = false;
	private float mDuration;
	private float mIntensity;
	private float mSecondsElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float pDuration, float pIntensity) {
		// A shake during a shake goes on from the same resting place.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mSecondsElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mShaking)
			return;
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mDuration) {
			mShaking = false;
			setCenter(mCenterX, mCenterY);
		} else {
			setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
					mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
		}
	}
}
