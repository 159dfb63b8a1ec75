/*
 * Tests StartScreen, opened the way the launcher opens it through Launch.start, which checks that
 * the manifest's launcher activity is this menu. The scene holds a background and three stacked
 * buttons on an 800x480 camera. The upper two buttons open the game and the scores on top of the
 * menu, and the lowest button finishes it.
 */
package phap.games.update.duckjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phap.games.update.duckjump.Screens.field;
import static phap.games.update.duckjump.Screens.number;
import static phap.games.update.duckjump.Screens.touch;

import android.app.Activity;

import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	@Test
	public void launcherStartsMenuLaidOutOnDisplay() throws Exception {
		Activity menu = Launch.start();
		assertTrue(menu instanceof StartScreen);
		Camera camera = (Camera) field(menu, "mCamera");
		assertEquals(800, camera.getWidth(), 0);
		assertEquals(480, camera.getHeight(), 0);

		List<?> children = (List<?>) field(field(menu, "mScene"), "mChildren");
		// A background of 800x256 at y 224 reaches the bottom edge (224 + 256 = 480). The three
		// 300x100 buttons sit at x 250, y 70, 190 and 310, 20 px apart.
		float[][] expected = { { 0, 224, 800, 256 }, { 250, 70, 300, 100 }, { 250, 190, 300, 100 }, { 250, 310, 300, 100 } };
		assertEquals(4, children.size());
		for (int i = 0; i < 4; i++) {
			Object sprite = children.get(i);
			assertEquals(expected[i][0], number(sprite, "mX"), 0);
			assertEquals(expected[i][1], number(sprite, "mY"), 0);
			assertEquals(expected[i][2], number(sprite, "mWidth"), 0);
			assertEquals(expected[i][3], number(sprite, "mHeight"), 0);
		}
	}

	/** Taps the menu at x, y: the screen opened goes on top, once, and the menu stays. */
	static void assertTouchOpens(float x, float y, Class<?> screen) throws Exception {
		Activity menu = Launch.start();
		touch(menu, x, y);
		assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertNull("one tap, one screen", shadowOf(menu).getNextStartedActivity());
		// Unlike the game's pause menu, the start menu stays open beneath the screen it opened.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void playOpensGameOnTopOfMenu() throws Exception {
		// y 120 lies inside the first button (70 to 170).
		assertTouchOpens(400, 120, GameScreen.class);
	}

	@Test
	public void scoreOpensScoresOnTopOfMenu() throws Exception {
		// y 240 lies inside the second button (190 to 290).
		assertTouchOpens(400, 240, ScoreScreen.class);
	}

	@Test
	public void quitFinishesAndTouchBesideButtonsDoesNothing() throws Exception {
		Activity menu = Launch.start();
		// x 100 and x 700 fall outside the buttons' 250 to 550 span, and y 180 falls in the gap
		// between the first two buttons.
		touch(menu, 100, 120);
		touch(menu, 700, 240);
		touch(menu, 400, 180);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
		// y 360 lies inside the third button (310 to 410), which quits.
		touch(menu, 400, 360);
		assertTrue(menu.isFinishing());
	}
}
