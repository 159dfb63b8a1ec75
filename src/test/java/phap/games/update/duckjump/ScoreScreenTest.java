/*
 * Tests ScoreScreen under Robolectric, reading its scene through Screens. Scene children 0 to 3
 * are the panel and three medals, and children 4 to 6 are the three score lines built from the
 * "score" preferences. Taps on the panel do nothing, while the home and play corners finish the
 * screen.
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

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {
	static ScoreScreen start() {
		return Robolectric.buildActivity(ScoreScreen.class).setup().get();
	}

	static String lines(ScoreScreen screen) throws ReflectiveOperationException {
		List<?> children = (List<?>) field(field(screen, "mScene"), "mChildren");
		// Returns the texts of scene children 4, 5 and 6 joined with commas.
		return field(children.get(4), "mText") + ", " + field(children.get(5), "mText") + ", " + field(children.get(6), "mText");
	}

	@Test
	public void panelShowsStoredTopThreeBesideMedals() throws Exception {
		// With nothing stored every line reads 0 m. Stored values are shown unchanged with " m"
		// added, because the game already stores metres.
		assertEquals("0 m, 0 m, 0 m", lines(start()));
		RuntimeEnvironment.getApplication().getSharedPreferences("score", 0).edit()
				.putInt("score1", 120).putInt("score2", 70).putInt("score3", 30).commit();
		ScoreScreen screen = start();
		assertEquals("120 m, 70 m, 30 m", lines(screen));
		List<?> children = (List<?>) field(field(screen, "mScene"), "mChildren");
		// A 300x250 panel at 250,115, then three 64x64 medals at x 300, each 64 px below the one
		// before it, starting from y 165.
		float[][] expected = { { 250, 115, 300, 250 }, { 300, 165, 64, 64 }, { 300, 229, 64, 64 }, { 300, 293, 64, 64 } };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i][0], number(children.get(i), "mX"), 0);
			assertEquals(expected[i][1], number(children.get(i), "mY"), 0);
			assertEquals(expected[i][2], number(children.get(i), "mWidth"), 0);
			assertEquals(expected[i][3], number(children.get(i), "mHeight"), 0);
		}
	}

	@Test
	public void homeFinishesAndPanelTouchesDoNothing() throws Exception {
		ScoreScreen screen = start();
		// Taps on the panel and on a medal leave the screen open.
		touch(screen, 400, 200);
		touch(screen, 330, 190);
		assertFalse(screen.isFinishing());
		// The bottom-left corner is home: it finishes the screen without starting another
		// activity.
		touch(screen, 20, 460);
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void playFinishesAndStartsGame() throws Exception {
		ScoreScreen screen = start();
		// The bottom-right corner is play.
		touch(screen, 780, 460);
		assertTrue(screen.isFinishing());
		assertEquals(GameScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertNull("one tap, one game", shadowOf(screen).getNextStartedActivity());
	}
}
