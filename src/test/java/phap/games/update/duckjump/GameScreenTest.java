/*
 * Drives GameScreen under Robolectric by advancing the main Looper clock, tapping the engine view
 * and reading private fields through Screens, so every test depends on field names such as woodLL,
 * duck, over and score. A game starts with start, and run(4100) passes the countdown before
 * anything moves. play and playTo imitate a player who taps as a log nears each runner, and crash
 * lets the runners hit a log and then waits for the pause child scene. Results persist in the
 * "score" preferences, which Robolectric resets between test methods but not between games within
 * one method.
 */
package phap.games.update.duckjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phap.games.update.duckjump.Screens.field;
import static phap.games.update.duckjump.Screens.number;
import static phap.games.update.duckjump.Screens.run;
import static phap.games.update.duckjump.Screens.touch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	/**
	 * Log x positions are tested against these in play: a tap is sent for a log whose x is above
	 * the value and at most 40 px past it, for example 364 < x <= 404 in the duck's lane.
	 */
	private static final float DUCK_RIGHT = 364, DONALD_RIGHT = 232;

	static GameScreen start(Intent intent) {
		// setup takes the activity through create, start, post-create, resume and visible, so the
		// engine is running when this returns.
		return Robolectric.buildActivity(GameScreen.class, intent).setup().get();
	}

	static SharedPreferences scores() {
		// Mode 0 is private mode; the top three sit under score1, score2 and score3.
		return RuntimeEnvironment.getApplication().getSharedPreferences("score", 0);
	}

	/** Plays like a player: each runner jumps when the log in its lane is 40 px away. */
	static void play(GameScreen game, long millis) throws ReflectiveOperationException {
		// Runs the clock in 16 ms slices so that log positions are checked after each update;
		// millis is rounded up to whole slices, so play(game, 1000) runs 63 slices, or 1008 ms.
		for (long t = 0; t < millis; t += 16) {
			run(16);
			// Taps at x 600 make the duck jump and taps at x 200 make donald jump, matching the
			// screen halves that touchesMakeRunnersJumpOnceAndLand tests.
			for (Object wood : (List<?>) field(game, "woodLL"))
				if (number(wood, "mX") > DUCK_RIGHT && number(wood, "mX") <= DUCK_RIGHT + 40) touch(game, 600, 240);
			for (Object wood : (List<?>) field(game, "woodDonaldLL"))
				if (number(wood, "mX") > DONALD_RIGHT && number(wood, "mX") <= DONALD_RIGHT + 40) touch(game, 200, 240);
		}
	}

	static void playTo(GameScreen game, int score) throws ReflectiveOperationException {
		// Advances one slice at a time and fails as soon as over turns true, so a missed jump is
		// reported as "crashed" instead of looping forever.
		while (number(game, "score") < score) {
			play(game, 16);
			assertFalse("crashed", (Boolean) field(game, "over"));
		}
	}

	/** Lets the runners crash, and waits for the pause scene that a timer thread hands to the next update 300 ms later. */
	static Object crash(GameScreen game) throws Exception {
		// The scene is read before the crash because the pause scene is then looked up as its
		// child scene.
		Object scene = field(game, "mScene");
		// Nobody taps, so a log reaches the runners; the loop allows at most 500 updates, about 8
		// s of clock.
		for (int i = 0; i < 500 && !(Boolean) field(game, "over"); i++) run(16);
		assertTrue((Boolean) field(game, "over"));
		// Each sleep gives the timer thread real time to post its hand-off, and each run lets the
		// next update attach the scene; the loop tries at most 200 times.
		for (int i = 0; i < 200 && field(scene, "mChildScene") == null; i++) {
			Thread.sleep(10);
			run(16);
		}
		return field(scene, "mChildScene");
	}

	@Test
	public void startMovesStreetOnAndCountdownStartsRunners() throws Exception {
		// Each start switches streetType between 1 and 2 and stores it under "type" in the
		// "street" preferences, so three starts give 1, 2 and then 1 again.
		assertEquals(1, number(start(null), "streetType"), 0);
		assertEquals(2, number(start(null), "streetType"), 0);
		GameScreen game = start(null);
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("street", 0).getInt("type", 0));
		assertEquals(1, number(game, "streetType"), 0);

		List<?> children = (List<?>) field(field(game, "mScene"), "mChildren");
		// Scene children 3 to 5 are held as the help and countdown sprites, so the test can later
		// check that all of them were removed.
		List<Object> helpAndCount = new ArrayList<Object>(children.subList(3, 6));
		Object back = field(game, "back");
		// At 3900 ms the countdown still shows and the background has not moved. By 4100 ms it is
		// gone, both runners animate and each lane holds one log.
		run(3900);
		assertTrue(children.containsAll(helpAndCount));
		assertFalse((Boolean) field(field(game, "duck"), "mAnimationRunning"));
		assertEquals(0, number(back, "mParallaxValue"), 0);
		run(200);
		assertFalse(children.contains(helpAndCount.get(0)) || children.contains(helpAndCount.get(1)) || children.contains(helpAndCount.get(2)));
		assertTrue((Boolean) field(field(game, "duck"), "mAnimationRunning"));
		assertTrue((Boolean) field(field(game, "donald"), "mAnimationRunning"));
		assertEquals(1, ((List<?>) field(game, "woodLL")).size());
		assertEquals(1, ((List<?>) field(game, "woodDonaldLL")).size());
		// Matches 100 - speed from speedStepsDownWithScoreAndBackgroundFollows: the starting speed
		// 80 gives 20 px per second, and the next line checks that the background moves about 20
		// px over one second.
		assertEquals(20, number(back, "mParallaxChangePerSecond"), 0);
		float before = number(back, "mParallaxValue");
		run(1000);
		assertEquals(20, number(back, "mParallaxValue") - before, 0.5);
	}

	/** Two fingers: one on the left half, then one on the right. */
	static void twoFingers(GameScreen game) throws ReflectiveOperationException {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// Pointer ids 0 and 1 are placed at x 200 and x 600, one on each half of the screen, both
		// at y 240.
		for (int i = 0; i < 2; i++) {
			properties[i].id = i;
			coords[i].x = 200 + 400 * i;
			coords[i].y = 240;
		}
		View view = (View) field(game, "mRenderSurfaceView");
		// Only pointer 0 is down at first (pointer count 1).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		// Pointer index 1 is shifted into the action bits. The Engine stub drops
		// ACTION_POINTER_DOWN when no multi-touch controller is set.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Touches at x, and again on each update of the next 400 ms; answers the highest point the runner reached. */
	static float jumpTop(GameScreen game, Object runner, float x) throws ReflectiveOperationException {
		// y shrinks as a runner rises, so the highest point is the smallest mY.
		float top = number(runner, "mY");
		touch(game, x, 240);
		for (int t = 0; t < 400; t += 16) {
			run(16);
			top = Math.min(top, number(runner, "mY"));
			// Tapping again during the jump must not lift the runner any higher, which the fixed
			// tops asserted by the caller check.
			touch(game, x, 240);
		}
		return top;
	}

	@Test
	public void touchesMakeRunnersJumpOnceAndLand() throws Exception {
		GameScreen game = start(null);
		run(4100);
		Object duck = field(game, "duck"), donald = field(game, "donald");
		// Donald rests at 284 and peaks at 204, and the duck rests at 416 and peaks at 336: both
		// rise 80 px. A tap at x 400 still belongs to donald and leaves the duck still.
		assertEquals(204, jumpTop(game, donald, 400), 0);
		assertEquals(416, number(duck, "mY"), 0);
		run(700);
		assertEquals(284, number(donald, "mY"), 0);
		assertFalse((Boolean) field(game, "donaldJumping"));
		// x 401 is the first point tested on the duck's side.
		assertEquals(336, jumpTop(game, duck, 401), 0);
		run(700);
		assertEquals(416, number(duck, "mY"), 0);
		assertEquals(284, number(donald, "mY"), 0);

		twoFingers(game);
		assertTrue((Boolean) field(game, "donaldJumping"));
		// Without the multi-touch feature the second finger at x 600 never reaches the scene, so
		// only donald jumps.
		assertFalse("second finger without multi-touch", (Boolean) field(game, "duckJumping"));

		Context context = RuntimeEnvironment.getApplication();
		// The feature is declared before the next game starts; that game then also counts the
		// second finger.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		GameScreen multi = start(null);
		run(4100);
		twoFingers(multi);
		assertTrue((Boolean) field(multi, "donaldJumping"));
		assertTrue((Boolean) field(multi, "duckJumping"));
	}

	@Test
	public void logsCrossLanesAndDuckLogsScore() throws Exception {
		GameScreen game = start(null);
		run(4100);
		List<?> woods = (List<?>) field(game, "woodLL");
		// The upper lane's first log is compared with the duck's own first log.
		Object first = woods.get(0), upper = ((List<?>) field(game, "woodDonaldLL")).get(0);
		float x = number(first, "mX");
		play(game, 1000);
		// Logs move about 832 / 4 = 208 px per second, within 4 px. The logs in both lanes keep
		// the same x.
		assertEquals(832 / 4f, x - number(first, "mX"), 4);
		assertEquals(number(first, "mX"), number(upper, "mX"), 0);
		playTo(game, 1);
		// The first point comes when the log reaches x -32, and the score text shows 10 m for each
		// point.
		assertEquals(-32, number(first, "mX"), 0);
		assertEquals("10 m", field(field(game, "scoreText"), "mText"));
		int waited = 0;
		// Counts slices until a new log appears after the old one has left the list; the wait must
		// be between 84 and 1040 ms.
		for (; woods.isEmpty(); waited += 16) play(game, 16);
		assertTrue("next log after " + waited + " ms", waited >= 84 && waited <= 1040);
	}

	@Test
	public void speedStepsDownWithScoreAndBackgroundFollows() throws Exception {
		GameScreen game = start(null);
		run(4100);
		int[] speeds = new int[31];
		for (int score = 1; score <= 30; score++) {
			playTo(game, score);
			speeds[score] = (int) number(game, "speed");
			assertEquals(100 - speeds[score], number(field(game, "back"), "mParallaxChangePerSecond"), 0);
		}
		int[] expected = new int[31];
		for (int score = 1; score <= 30; score++)
			expected[score] = score >= 30 ? 35 : score >= 20 ? 40 : score >= 15 ? 50 : score >= 10 ? 60 : score >= 5 ? 70 : 80;
		assertEquals(Arrays.toString(expected), Arrays.toString(speeds));
	}

	@Test
	public void crashShakesEndsOnceSavesDistanceAndShowsRecord() throws Exception {
		GameScreen game = start(null);
		run(4100);
		playTo(game, 2);
		Camera camera = (Camera) field(game, "mCamera");
		boolean shook = false;
		while (!(Boolean) field(game, "over")) {
			run(16);
			// Any camera offset from 0 seen before over turns true counts as a shake.
			shook = shook || camera.getMinX() != 0;
		}
		// One more update, since the shake may start on the update that sets over.
		run(16);
		assertTrue(shook || camera.getMinX() != 0);
		run(300);
		// 300 ms later the shake has ended and the camera is back at 0,0.
		assertEquals(0, camera.getMinX(), 0);
		assertEquals(0, camera.getMinY(), 0);

		Object pause = crash(game);
		assertNotNull(pause);
		SharedPreferences scores = scores();
		// A score of 2 is stored as 20 in score1. The -1 defaults make the test fail unless score2
		// and score3 were written as 0.
		assertEquals(Arrays.asList(20, 0, 0), Arrays.asList(scores.getInt("score1", -1), scores.getInt("score2", -1), scores.getInt("score3", -1)));
		for (String badge : new String[] { "record", "star1", "star2" })
			assertTrue(badge, (Boolean) field(field(game, badge), "mVisible"));
		// After the crash the duck stays where it stopped while star1 keeps rotating.
		float duckX = number(field(game, "duck"), "mX"), rotation = number(field(game, "star1"), "mRotation");
		run(1000);
		assertEquals(duckX, number(field(game, "duck"), "mX"), 0);
		assertTrue(rotation != number(field(game, "star1"), "mRotation"));
	}

	/** Plays one game to the given score, then crashes; answers whether the record badge shows. */
	static boolean gameTo(int score) throws Exception {
		GameScreen game = start(null);
		run(4100);
		playTo(game, score);
		crash(game);
		return (Boolean) field(field(game, "record"), "mVisible");
	}

	static void assertTopThree(int first, int second, int third) {
		SharedPreferences scores = scores();
		// Defaults of 0 here, unlike the -1 used above, so keys that were never written read as 0.
		assertEquals(Arrays.asList(first, second, third), Arrays.asList(scores.getInt("score1", 0), scores.getInt("score2", 0), scores.getInt("score3", 0)));
	}

	@Test
	public void distanceGoesIntoTopThree() throws Exception {
		// A 10 m game over 5, 3, 1 takes first place and pushes the rest down to 10, 5, 3. A
		// second 10 m game ties and still shows the record badge.
		scores().edit().putInt("score1", 5).putInt("score2", 3).putInt("score3", 1).commit();
		assertTrue(gameTo(1));
		assertTopThree(10, 5, 3);
		assertTrue("a tie ranks above", gameTo(1));
		assertTopThree(10, 10, 5);
		// With 30 on top, 10 m enters second place as 30, 10, 5 without the badge, and 0 m changes
		// nothing. After score2 is raised to 20, 10 m ends up third.
		scores().edit().putInt("score1", 30).putInt("score2", 5).commit();
		assertFalse(gameTo(1));
		assertTopThree(30, 10, 5);
		assertFalse(gameTo(0));
		assertTopThree(30, 10, 5);
		scores().edit().putInt("score2", 20).commit();
		assertFalse(gameTo(1));
		assertTopThree(30, 20, 10);
	}

	static GameScreen pausedGame() throws Exception {
		GameScreen game = start(null);
		// No countdown wait is needed: crash's 500 updates cover it, and nobody taps.
		assertNotNull(crash(game));
		return game;
	}

	@Test
	public void pauseMenuLeadsHomeToScoresOrNewGame() throws Exception {
		GameScreen game = pausedGame();
		// While paused, a tap above the menu neither leaves the game nor makes donald jump,
		// although x 300 is on his half of the screen.
		touch(game, 300, 100);
		assertFalse(game.isFinishing() || (Boolean) field(game, "donaldJumping"));
		// At y 270, x 300 goes home (finish, no new activity), x 400 opens the scores and x 500
		// starts a new game.
		touch(game, 300, 270);
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());

		game = pausedGame();
		touch(game, 400, 270);
		assertTrue(game.isFinishing());
		assertEquals(ScoreScreen.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertNull("one tap, one screen", shadowOf(game).getNextStartedActivity());

		game = pausedGame();
		touch(game, 500, 270);
		assertTrue(game.isFinishing());
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(GameScreen.class.getName(), next.getComponent().getClassName());
		assertNull("one tap, one game", shadowOf(game).getNextStartedActivity());
		// The new game, started from the intent the tap produced, takes the other street:
		// streetType % 2 + 1 maps 1 to 2 and 2 to 1.
		assertEquals(number(game, "streetType") % 2 + 1, number(start(next), "streetType"), 0);
	}

	@Test
	public void bannerSitsOverEngineViewAndGameRunsBeside() throws Exception {
		GameScreen game = start(null);
		// The content view holds a frame with the engine view first and the banner second, the
		// banner centred at the top.
		ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof RenderSurfaceView);
		AdView banner = (AdView) frame.getChildAt(1);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals("YOUR_AD_UNIT_ID", field(banner, "mAdUnitId"));
		assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, "YOUR_TEST_DEVICE_ID"), field(field(banner, "mAdRequest"), "mTestDevices"));
		// The banner does not keep the game from running.
		run(4100);
		assertTrue((Boolean) field(field(game, "duck"), "mAnimationRunning"));
		assertEquals(1, ((List<?>) field(game, "woodLL")).size());
	}
}
