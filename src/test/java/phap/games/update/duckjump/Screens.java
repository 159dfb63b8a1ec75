package phap.games.update.duckjump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the tests share: reading the screens' state, touching their view, running the clock. */
final class Screens {
	/** A field of the object or of one of its classes above, private ones included. */
	static Object field(Object object, String name) throws ReflectiveOperationException {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the class above
			}
		}
		throw new NoSuchFieldException(name);
	}

	static float number(Object object, String name) throws ReflectiveOperationException {
		return ((Number) field(object, name)).floatValue();
	}

	/** A tap, finger down and up, at x, y (view pixels) on the screen's engine view. */
	static void touch(Activity activity, float x, float y) throws ReflectiveOperationException {
		View view = (View) field(activity, "mRenderSurfaceView");
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
