/*
 * Main menu: it sizes the camera to the display, uploads the menu button images and a background
 * strip, then builds a scene with the strip along the bottom and three stacked buttons. Play opens
 * GameScreen and score opens ScoreScreen, both on top of this menu, so returning from either lands
 * here again. Quit finishes the menu activity.
 */
package phap.games.update.duckjump;

import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class StartScreen extends BaseGameActivity {
	// ===========================================================
	// Camera size, replaced by the display size in onLoadEngine
	// ===========================================================
	private int CAMERA_WIDTH = 480;
	private int CAMERA_HEIGHT = 320;

	// ===========================================================
	// Members
	// ===========================================================
	private Scene mScene;
	/**
	 * Built in onLoadEngine from the display size, so all layout in onLoadScene follows the real
	 * screen.
	 */
	private ShakeCamera mCamera;
	
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * The background strip gets its own 1024x256 atlas instead of sharing the button atlas.
	 */
	private BitmapTextureAtlas mBackTextureAtlas;
	
	private TextureRegion mPlayTextureRegion;
	private TextureRegion mScoreTextureRegion;
	private TextureRegion mQuitTextureRegion;
	private TextureRegion mBackTextureRegion;
	
	@Override
	public Engine onLoadEngine() {
	    // This must run before onLoadScene, which positions everything from these two values.
	    CAMERA_WIDTH = this.getWindowManager().getDefaultDisplay().getWidth();
        CAMERA_HEIGHT = this.getWindowManager().getDefaultDisplay().getHeight();
        mCamera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The buttons sit at x=0, 300 and 600 of a 1024-wide atlas. Each must be at most 300 wide,
		// and the last at most 424.
		this.mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_play.png", 0, 0);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_score.png", 300, 0);
		this.mQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_quit.png", 600, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
        this.mBackTextureAtlas = new BitmapTextureAtlas(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackTextureAtlas, this, "main_back.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(this.mBackTextureAtlas);
	}

	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(0.19f, 0.64f, 0.77f));
		
		// The strip is scaled to the full screen width, keeping an 800:256 aspect ratio, and
		// anchored to the bottom edge. Integer division truncates: at 800x480 the height is 256
		// and y=224; at 480x320 it is 153 and y=167.
		float y = CAMERA_HEIGHT - CAMERA_WIDTH * 256 / 800;
		
		Sprite back = new Sprite(0, y, mBackTextureRegion);
		// The size is set explicitly so the texture stretches to the computed width and height,
		// whatever its pixel size.
		back.setSize(CAMERA_WIDTH, CAMERA_WIDTH * 256 / 800);
		
		mScene.attachChild(back);
		
		// This centres a 300x100 box. At 800x480, x=250 and yp=190, so play sits at y=70, score at
		// 190 and quit at 310, 120 pixels apart.
		int x = (CAMERA_WIDTH - 300) / 2;
		int yp = (CAMERA_HEIGHT - 100) / 2;
		
		// Score does not finish this menu, so back from ScoreScreen returns here.
		Sprite score = new Sprite(x, yp, mScoreTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Intent intent = new Intent(StartScreen.this, ScoreScreen.class);
				if (pSceneTouchEvent.isActionDown())
					startActivity(intent);
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Play is placed 120 pixels above the centred score button.
		Sprite play = new Sprite(x, yp - 120, mPlayTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Intent intent = new Intent(StartScreen.this, GameScreen.class);
				if (pSceneTouchEvent.isActionDown())
					startActivity(intent);
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Finishing this activity closes the menu; any screens started from it are separate
		// activities.
		Sprite quit = new Sprite(x, yp + 120, mQuitTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				finish();
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		mScene.attachChild(play);
		mScene.attachChild(score);
		mScene.attachChild(quit);
		
		// Registering the buttons as touch areas is what routes touches to their onAreaTouched
		// handlers.
		mScene.registerTouchArea(play);
		mScene.registerTouchArea(score);
		mScene.registerTouchArea(quit);
		
		return this.mScene;
	}

	/**
	 * Setup finishes in onLoadScene, so this callback has no work.
	 */
	@Override
	public void onLoadComplete() {
		
	}
}
