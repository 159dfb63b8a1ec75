/*
 * Runs a two-lane runner game in which the duck runs on the bottom lane and donald on a higher
 * lane, and each jumps over logs that scroll in from the right. A touch on the left half of the
 * screen makes donald jump, and a touch on the right half makes the duck jump. When the countdown
 * animation ends, it starts the run animations, the street scroll and one chain of logs per lane,
 * in which each finished log schedules the next. The detect handler runs every frame: it checks
 * collisions, drops logs that have left the screen, counts score and lowers speed, then merges
 * newly spawned logs. A crash calls gameOver, which ranks the distance against the three stored
 * ones and shows the pause scene with home, score and replay buttons.
 */
package phap.games.update.duckjump;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class GameScreen extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	/**
	 * These defaults are replaced by the display size in onLoadEngine, and all positions below are
	 * computed from them.
	 */
	private int CAMERA_WIDTH = 480;
	private int CAMERA_HEIGHT = 320;

	private ShakeCamera mCamera;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TiledTextureRegion mDuckTextureRegion;
	private TiledTextureRegion mDonaldTextureRegion;
	private BitmapTextureAtlas mDonaldBitmapTextureAtlas;

	private Scene mScene;
	AutoParallaxBackground back;
	/**
	 * Sets the pace of the game, and a smaller value is faster: it is the frame time in ms of the
	 * run and jump animations and scales jump and log travel times, and 100 - speed is the street
	 * scroll rate. At 80 a log takes 4 s to cross and the street scrolls at 20.
	 */
	private int speed = 80;
	private int jumpDistance = 80;

	private BitmapTextureAtlas mStreetBitmapTextureAtlas;
	private TextureRegion mStreetTextureRegion;
	private AnimatedSprite duck,donald;
	/**
	 * duckY is the resting line that every fall returns to, wherever the jump began.
	 */
	private float duckX, duckY;
	private float donaldX,donaldY;

	private LinkedList<Sprite> coinLL;
	private LinkedList<Sprite> coinToBeAdded;
	private Sprite s_coin;

	/**
	 * woodLL holds the bottom-lane logs that detect checks. New logs wait in woodToBeAdded until
	 * onUpdate has finished iterating, so woodLL is never appended while its iterator is live.
	 */
	private LinkedList<Sprite> woodLL;
	private LinkedList<Sprite> woodToBeAdded;
	private LinkedList<Sprite> woodDonaldLL;
	private LinkedList<Sprite> woodDonaldToBeAdded;
	private TextureRegion mWoodTextureRegion;
	private BitmapTextureAtlas mItemBitmapTextureAtlas;

	private BitmapTextureAtlas mHelpBitmapTextureAtlas;
	private TextureRegion mHelp1TextureRegion;
	private TextureRegion mHelp2TextureRegion;

	private BitmapTextureAtlas mPauseBitmapTextureAtlas;
	private TextureRegion mPauseBackTextureRegion;
	private TextureRegion mPlayTextureRegion;
	private TextureRegion mScoreTextureRegion;
	private TextureRegion mHomeTextureRegion;
	private TextureRegion mRecordTextureRegion;

	private CameraScene mPauseScene;
	private ChangeableText scoreText;
	private Font mFont;
	private BitmapTextureAtlas mFontTextureAtlas;
	private Sprite star1,star2,record;

	private BitmapTextureAtlas mCountBitmapTextureAtlas;
	private TiledTextureRegion mCountTextureRegion;

	/**
	 * A jump is refused while its flag is set; the run method clears the flag after landing.
	 */
	private boolean duckJumping = false;
	private boolean donaldJumping = false;
	/**
	 * Set by the first crash so that later collisions in either lane don't call gameOver again.
	 */
	private boolean over = false;
	/**
	 * Counts bottom-lane logs passed. It is shown times 10 as metres, and gameOver turns it into
	 * that distance.
	 */
	private int score = 0;
	private TextureRegion mStarTextureRegion;

	/**
	 * The number of street/wood image variants that streetType cycles through.
	 */
	private int streetCount = 2;
	private int streetType = 1;
	private AdView adView;
	@Override
	public Engine onLoadEngine() {
		
		CAMERA_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		CAMERA_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		mCamera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Rotates the street variant on each launch: the stored value is read, incremented and
		// wrapped. Stored 0 gives 1, stored 1 gives 2, and stored 2 gives 3, which exceeds
		// streetCount and wraps to 1. The new value is committed at once.
		SharedPreferences pref = getSharedPreferences("street", MODE_PRIVATE);
		streetType = pref.getInt("type", 0);
		streetType++;
		if(streetType > streetCount)
			streetType = 1;
		
		pref.edit().putInt("type",streetType).commit();
		
		
		// Full-screen landscape engine; RatioResolutionPolicy keeps the camera's aspect ratio.
		final Engine engine = new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));

		// Multi-touch lets both lanes be tapped at once. If it is unsupported or throws, the
		// engine is returned without a multi-touch controller.
		try {
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			}
		} catch (final MultiTouchException e) {
		}

		return engine;
	}

	@Override
	public void onLoadResources() {

		
		//score
		mFontTextureAtlas=new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// 40 px antialiased white font, used for the distance text.
		this.mFont=FontFactory.createFromAsset(mFontTextureAtlas, this, "font.ttf", 40.0f, true, Color.WHITE);
		
		this.mEngine.getTextureManager().loadTexture(mFontTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.mFont);
		// duck
		mBitmapTextureAtlas = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mDuckTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"duck.png", 0, 0, 8, 2);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// donald
		mDonaldBitmapTextureAtlas = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mDonaldTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mDonaldBitmapTextureAtlas, this,
						"donald.png", 0, 0, 8, 2);

		mEngine.getTextureManager().loadTexture(mDonaldBitmapTextureAtlas);

		// street
		mStreetBitmapTextureAtlas = new BitmapTextureAtlas(1024, 256,
				TextureOptions.DEFAULT);
		mStreetTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mStreetBitmapTextureAtlas, this, "street"+streetType+".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mStreetBitmapTextureAtlas);

		// help
		mHelpBitmapTextureAtlas = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mHelp1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mHelpBitmapTextureAtlas, this,
						"touch_left.png", 0, 0);
		mHelp2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mHelpBitmapTextureAtlas, this,
						"touch_right.png", 256, 0);
		this.mEngine.getTextureManager().loadTexture(this.mHelpBitmapTextureAtlas);
		
		// pause
		mPauseBitmapTextureAtlas = new BitmapTextureAtlas(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPauseBackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPauseBitmapTextureAtlas, this,
						"pause_back.png", 0, 0);
		mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPauseBitmapTextureAtlas, this,
						"play.png", 300, 0);
		mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPauseBitmapTextureAtlas, this,
						"score.png", 364, 0);
		mHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPauseBitmapTextureAtlas, this,
						"home.png", 428, 0);
		mRecordTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPauseBitmapTextureAtlas, this,
						"record.png", 492, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPauseBitmapTextureAtlas);

		// items
		mItemBitmapTextureAtlas = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The log image follows streetType like the street, and it must fit left of x 32, where
		// the star starts.
		mWoodTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mItemBitmapTextureAtlas, this,"wood"+streetType
						+ ".png", 0, 0);
		mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mItemBitmapTextureAtlas, this,
						"star.png", 32, 0);

		this.mEngine.getTextureManager().loadTexture(
				this.mItemBitmapTextureAtlas);

		//count
		mCountBitmapTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 2x2 tiles give the four countdown frames.
		mCountTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mCountBitmapTextureAtlas, this,
						"count.png", 0, 0, 2, 2);

		this.mEngine.getTextureManager().loadTexture(this.mCountBitmapTextureAtlas);
	}

	@Override
	public Scene onLoadScene() {

		mScene = new Scene();
		// setBackground
		mScene.setBackground(new ColorBackground(0.19f, 0.64f, 0.77f));

		mPauseScene = new CameraScene(mCamera);

		// Centres the pause panel; the buttons, record and stars are placed at offsets from this
		// corner.
		float x = (CAMERA_WIDTH - this.mPauseBackTextureRegion.getWidth()) / 2.0f;
		float y = (CAMERA_HEIGHT - this.mPauseBackTextureRegion.getHeight()) / 2.0f;
		Sprite pauseBg = new Sprite(x, y,
				this.mPauseBackTextureRegion);
		mPauseScene.attachChild(pauseBg);
		mPauseScene.setBackgroundEnabled(false);

		// Closes the game on any touch event, not only on a press.
		Sprite pause_home = new Sprite(x + 18, y + 100,
				this.mHomeTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				finish();	
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Closes the game and, on a press, opens the score list.
		Sprite pause_score = new Sprite(x + 118, y + 100,
				this.mScoreTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				finish();	
				Intent intent = new Intent(GameScreen.this,ScoreScreen.class);
				if (pSceneTouchEvent.isActionDown())
					startActivity(intent);
				
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Restarts on a press.
		Sprite pause_play = new Sprite(x + 218, y + 100,
				this.mPlayTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					restart();
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		mPauseScene.attachChild(pause_home);
		mPauseScene.registerTouchArea(pause_home);
		mPauseScene.attachChild(pause_score);
		mPauseScene.registerTouchArea(pause_score);
		mPauseScene.attachChild(pause_play);
		mPauseScene.registerTouchArea(pause_play);

		// Placed below the panel and kept hidden until gameOver finds a new best distance.
		record = new Sprite(x, y + 200,
				this.mRecordTextureRegion);
		mPauseScene.attachChild(record);
		
		// Each star gets its own looping rotation, as a shared one would advance once per star
		// each frame; both start at scene load, so they turn together.
		RotationModifier rotate = new RotationModifier(3, 0, 360);
		LoopEntityModifier looprotate = new LoopEntityModifier(rotate);
		star1 = new Sprite(x - 64, y + 218,
				this.mStarTextureRegion.clone());
		star1.registerEntityModifier(looprotate);
		mPauseScene.attachChild(star1);
		star2 = new Sprite(x + 300, y + 218,
				this.mStarTextureRegion.clone());
		star2.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3, 0, 360)));
		mPauseScene.attachChild(star2);
		
		// Shrinks the record image from ten times its size to normal over 1 s, once.
		ScaleModifier scale = new ScaleModifier(1, 10, 1);
		record.registerEntityModifier(scale);
		
		record.setVisible(false);
		star1.setVisible(false);
		star2.setVisible(false);
		
	
		//score
		this.scoreText = new ChangeableText((CAMERA_WIDTH - 100) / 2, 100, this.mFont, "0 m", HorizontalAlign.CENTER, 10);
		mScene.attachChild(this.scoreText);
		
		// setbackground
		back = new AutoParallaxBackground(0.19f, 0.64f, 0.77f, 0);
		back.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f, new Sprite(0,
				CAMERA_HEIGHT - this.mStreetTextureRegion.getHeight(),
				this.mStreetTextureRegion)));

		mScene.setBackground(back);

		// duck
		duck = new AnimatedSprite(300, CAMERA_HEIGHT - 64,
				this.mDuckTextureRegion);

		duckX = 100;
		duckY = CAMERA_HEIGHT - 64;
		this.duck.setCurrentTileIndex(0);

		mScene.attachChild(duck);

		// donald
		donald = new AnimatedSprite(200, CAMERA_HEIGHT - 196,
				this.mDonaldTextureRegion);

		donaldX = 100;
		donaldY = CAMERA_HEIGHT - 196;
		this.donald.setCurrentTileIndex(1);

		mScene.attachChild(donald);

		//woodLL
		woodLL = new LinkedList<Sprite>();
		woodToBeAdded = new LinkedList<Sprite>();
		//woodDonaldLL
		woodDonaldLL = new LinkedList<Sprite>();
		woodDonaldToBeAdded = new LinkedList<Sprite>();
		
		//help
		final Sprite left = new Sprite(0, (CAMERA_HEIGHT - 100) / 2,
				this.mHelp1TextureRegion);
		final Sprite right = new Sprite(CAMERA_WIDTH - 270, (CAMERA_HEIGHT - 100) / 2,
				this.mHelp2TextureRegion);
		
		mScene.attachChild(left);
		mScene.attachChild(right);
		
		
		// Centred 128x128 sprite. animate(1000, 0, ...) shows each frame for 1000 ms with no
		// repeat, so the four frames take about 4 s before the listener fires.
		final AnimatedSprite countDown = new AnimatedSprite((CAMERA_WIDTH - 128) / 2, (CAMERA_HEIGHT - 128) / 2, this.mCountTextureRegion);
		countDown.animate(1000, 0, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// Starts play: the street scroll, both run loops and the first log in each lane.
				back.setParallaxChangePerSecond(100-speed);
				duckRun();
				donaldRun();
				createWood();
				createWoodDonald();
				// The detaches are posted to the update thread instead of changing the scene's
				// children inside the animation callback.
				runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
						mScene.detachChild(countDown);
						mScene.detachChild(left);
						mScene.detachChild(right);
					}
				});
			}
		});
		// A 1 s grow from 0 to 1, looped, so each 1000 ms number grows in once.
		ScaleModifier countScale = new ScaleModifier(1, 0, 1);
		LoopEntityModifier loop = new LoopEntityModifier(countScale);
		countDown.registerEntityModifier(loop);
		mScene.attachChild(countDown);
		
		// detect now runs on every update of mScene.
		mScene.registerUpdateHandler(detect);
		mScene.setOnSceneTouchListener(this);
	
		return mScene;
	}

	/**
	 * The iterator removal happens at once, so the caller's loop stays consistent, while the
	 * detach is posted to the update thread. The iterator must be positioned on _sprite.
	 */
	public void removeSprite(final Sprite _sprite, Iterator<Sprite> it) {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mScene.detachChild(_sprite);
			}
		});
		it.remove();
	}

	/**
	 * Places a street strip (count - 1) screen widths to the right and slides it to -width over
	 * count * 5 s. When it arrives, it is detached and a new strip is started. The height keeps an
	 * 800:256 ratio, so a width of 800 gives 256. Child index 0 draws it behind everything else.
	 */
	private void reloadStreet(final int count) {
		final int width = CAMERA_WIDTH;
		final int height = CAMERA_WIDTH * 256 / 800;

		final Sprite street = new Sprite((count - 1) * width, CAMERA_HEIGHT
				- height, this.mStreetTextureRegion);
		street.setSize(width, height);

		MoveXModifier move = new MoveXModifier(count * 5, (count - 1) * width,
				-width) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mScene.detachChild(street);
					}
				});
				reloadStreet(count);
			}
		};
		street.registerEntityModifier(move);
		mScene.attachChild(street);
		mScene.setChildIndex(street, 0);
	}

	private void createWoodTimeHandler() {

		// A repeating spawn every 150 / speed seconds, which at speed 80 is 1.875 s.
		float spawnDelay = 150.0f / this.speed;
		TimerHandler spriteTimerHandler = new TimerHandler(spawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						createWood();
					}
				});

		this.getEngine().registerUpdateHandler(spriteTimerHandler);
	}

	/**
	 * Places a bottom-lane log 32 px above the bottom edge at the right edge. It travels to -32
	 * over speed * 0.05 s: 4 s at speed 80 and 1.75 s at speed 35. The duration is fixed when the
	 * log is created, so a speed change only affects later logs.
	 */
	private void createWood() {
		float pY = CAMERA_HEIGHT - 32;
		final Sprite wood = new Sprite(CAMERA_WIDTH, pY, this.mWoodTextureRegion);

		mScene.attachChild(wood);
		woodToBeAdded.add(wood);
		 
		MoveXModifier move = new MoveXModifier(speed * 0.05f,
				CAMERA_WIDTH, -32) {
			// Each finished log schedules exactly one successor after 1/(n+1) s with n in 0..9,
			// that is 0.1 to 1 s. The lane therefore carries a single chain of logs.
			@Override
			protected void onModifierFinished(IEntity pItem) {
				float spawnDelay = 1.0f/(new Random().nextInt(10)+1);
				TimerHandler spriteTimerHandler = new TimerHandler(spawnDelay, false,
						new ITimerCallback() {

							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								createWood();
							}
						});
				getEngine().registerUpdateHandler(spriteTimerHandler);
			}
		};
		wood.registerEntityModifier(move);

	}
	/**
	 * Same as createWood for donald's lane, 160 px above the bottom edge, feeding woodDonaldLL.
	 */
	private void createWoodDonald() {
		float pY = CAMERA_HEIGHT - 160;
		final Sprite wood = new Sprite(CAMERA_WIDTH, pY, this.mWoodTextureRegion);

		mScene.attachChild(wood);
		woodDonaldToBeAdded.add(wood);
		 
		MoveXModifier move = new MoveXModifier(speed * 0.05f,
				CAMERA_WIDTH, -32) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				float spawnDelay = 1.0f/(new Random().nextInt(10)+1);
				TimerHandler spriteTimerHandler = new TimerHandler(spawnDelay, false,
						new ITimerCallback() {

							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								createWoodDonald();
							}
						});
				getEngine().registerUpdateHandler(spriteTimerHandler);
			}
		};
		wood.registerEntityModifier(move);

	}
	
	
	@Override
	public void onLoadComplete() {	
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,final TouchEvent pSceneTouchEvent) {
		
		
		// Every touch event counts, not just presses, so a held finger jumps again as soon as the
		// runner lands and its run restarts.
		if (pSceneTouchEvent.getX() <= (CAMERA_WIDTH / 2)) {
			//donald jump
			if(!donaldJumping)
				donaldJump();
			
		} else {
			//duckjump
			if (!duckJumping) {
				duckJump();
			}
		}
		// Returning true consumes the touch.
		return true;
	}

	/**
	 * Loops tiles 0-7 at speed ms per frame and clears the jump flag. speed is read now, so a
	 * speed change takes effect on the next landing.
	 */
	private void duckRun() {
		duck.animate(new long[] {
				this.speed, this.speed, this.speed, this.speed, this.speed,
				this.speed, this.speed, this.speed  }, 0, 7, true);
		duckJumping = false;
	}
private void donaldRun() {
	donald.animate(new long[] {
			this.speed, this.speed, this.speed, this.speed, this.speed,
			this.speed, this.speed, this.speed  }, 0, 7, true);
	donaldJumping = false;
	}
	/**
	 * The duck rises for speed * 0.003 s (0.24 s at 80) with tiles 8-11, then falls for 0.01 *
	 * speed s (0.8 s at 80) with tiles 12-15, then runs again.
	 */
	private void duckJump() {
		duckJumping = true;

		// The jump starts from the current Y and peaks jumpDistance above the resting line, 80 px.
		MoveYModifier up = new MoveYModifier(speed * 0.003f, duck.getY(),
				duckY - this.jumpDistance) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// The fall is built when the rise ends, so it starts at the height actually
				// reached.
				MoveYModifier down = new MoveYModifier(0.01f * speed,
						duck.getY(), duckY) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						duckRun();
					}
				};
				duck.animate(new long[] { speed, speed, speed, speed }, 12, 15,false);
				duck.registerEntityModifier(down);
			}
		};
		duck.animate(new long[] {speed, speed, speed, speed },8, 11, false);
		duck.registerEntityModifier(up);

	}
	/**
	 * Same rise, fall and run sequence as duckJump, applied to donald and donaldY.
	 */
	private void donaldJump() {
		donaldJumping = true;

		MoveYModifier up = new MoveYModifier(speed * 0.003f,
				donald.getY(), donaldY - this.jumpDistance) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				MoveYModifier down = new MoveYModifier(0.01f * speed,
						donald.getY(), donaldY) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						donaldRun();
					}
				};
				donald.animate(new long[] { speed, speed, speed, speed }, 12,15, false);
				donald.registerEntityModifier(down);
			}
		};
		donald.animate(new long[] { speed, speed, speed, speed }, 8, 11, false);
		donald.registerEntityModifier(up);

	}
	
	
IUpdateHandler	detect = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			Iterator<Sprite> woods = woodLL.iterator();
			while (woods.hasNext()) {
				// Collision shakes the camera for 0.15 s at intensity 15, and the over flag lets
				// it end the game only once.
				final Sprite w = woods.next();
				// check collision
				if (w.collidesWith(duck) && !over) {
					mCamera.shake(0.15f, 15.0f);
					gameOver();
				}
				// check out
				if (w.getX() <= -32) {
					// The break after a removal means at most one off-screen log per lane is
					// handled each frame, and any others are handled on later frames.
					removeSprite(w, woods);
					// After a crash, gameOver has turned score into the saved distance.
					if (over)
						break;
					score++;
					scoreText.setText(score*10 + " m");
					// Later thresholds overwrite earlier ones, so the highest threshold reached
					// wins: a score of 12 gives 60, and 3-4 keeps 80.
					if (score >= 3) {
						speed = 80;
					}
					if (score >= 5) {
						speed = 70;
					}
					if (score >= 10) {
						speed = 60;
					}
					if (score >= 15) {
						speed = 50;
					}
					if (score >= 20) {
						speed = 40;
					}
					if (score >= 30) {
						speed = 35;
					}
					// Faster play scrolls the street faster: at speed 35 the rate is 65.
					back.setParallaxChangePerSecond(100-speed);
					break;
				}
			}
			// Logs in donald's lane can end the game but don't add to the score.
			Iterator<Sprite> woodsDonald = woodDonaldLL.iterator();
			while (woodsDonald.hasNext()) {
				final Sprite w = woodsDonald.next();
				// check collision
				if (w.collidesWith(donald) && !over) {
					mCamera.shake(0.15f, 15.0f);
					gameOver();
				}
				// check out
				if (w.getX() <= -32) {
					removeSprite(w, woodsDonald);
					break;
				}
			}
			// The merge runs only after both loops, so logs spawned during the frame are checked
			// from the next frame.
			woodLL.addAll(woodToBeAdded);
			woodToBeAdded.clear();
			woodDonaldLL.addAll(woodDonaldToBeAdded);
			woodDonaldToBeAdded.clear();
		}
	};
	/**
	 * The pause scene is shown 300 ms later: a java.util.Timer thread waits, then hands the scene
	 * change to the update thread, so the camera shake and the last frames play before the menu
	 * covers the game.
	 */
	private void gameOver(){
		// Set first so that further collision checks skip gameOver.
		over = true;

		TimerTask task = new TimerTask() {
			public void run() {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mScene.clearEntityModifiers();
						mScene.setChildScene(mPauseScene, false, true, true);
					}
				});
			}
		};

		Timer timer = new Timer();
		timer.schedule(task, 300);
		
		 SharedPreferences pref = getSharedPreferences("score", MODE_PRIVATE);
		 int score1 = pref.getInt("score1", 0);
		 int score2 = pref.getInt("score2", 0);
		 int score3 = pref.getInt("score3", 0);
		 SharedPreferences.Editor editor = pref.edit();
		 
		 // Converts the count to metres and inserts it into the top three, with ties ranking above
		 // the older entry. With stored 500, 300, 100 and a result of 400, the list becomes 500,
		 // 400, 300. A new best also reveals the record image and the stars.
		 score = score*10;
		 if(score>=score1){
			 record.setVisible(true);
			 star1.setVisible(true);
			 star2.setVisible(true);
			 editor.putInt("score1", score);
			 editor.putInt("score2", score1);
			 editor.putInt("score3", score2);
			 editor.commit();
		 }else
			 if(score>=score2){
				 editor.putInt("score2", score);
				 editor.putInt("score3", score2);
				 editor.commit();
			 }else
				 if(score>=score3){
					 editor.putInt("score3", score);
					 editor.commit();
				 }
	}
	
	/**
	 * Relaunching the activity reruns onLoadEngine, so the street variant advances.
	 */
	private void restart(){
		 finish();
		Intent intent = new Intent(this,GameScreen.class);
		startActivity(intent);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		// Builds a full-screen FrameLayout holding the render surface and a banner ad centred at
		// the top.
		super.onSetContentView();

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT,Gravity.FILL);

		this.adView = new AdView(this);
		this.adView.setAdUnitId("YOUR_AD_UNIT_ID");
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setVisibility(AdView.VISIBLE);
		this.adView.refreshDrawableState();

		final AdRequest.Builder builder = new AdRequest.Builder();
		final String DEVICE_ID = "YOUR_TEST_DEVICE_ID";
		// Requests are marked as test requests for the emulator and the listed device.
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		builder.addTestDevice(DEVICE_ID);
		this.adView.loadAd(builder.build());
		

		
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// mEngine renders into this surface.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.TOP;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

	
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		// Added after the surface, so the banner draws over the game.
		frameLayout.addView(this.adView, adViewLayoutParams);

		
		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}
}
