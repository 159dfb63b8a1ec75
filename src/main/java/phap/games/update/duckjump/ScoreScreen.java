/*
 * Shows a results screen with three stored distances read from the "score" preferences, each
 * beside its own medal image on a centred panel, plus home and play buttons. AndEngine calls the
 * lifecycle methods in order: onLoadEngine sizes the camera to the display, onLoadResources
 * uploads the font and one packed image atlas, and onLoadScene lays everything out relative to
 * that camera size. Home closes the activity; play closes it and starts GameScreen.
 */
package phap.games.update.duckjump;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ScoreScreen extends BaseGameActivity {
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
	 * Created in onLoadEngine and handed to the engine options, so the camera's bounds are the
	 * display size read there.
	 */
	private ShakeCamera mCamera;
	
	/**
	 * One 1024x512 atlas holds every image on this screen, each placed at its own x offset on row
	 * 0.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	
	private TextureRegion mBackTextureRegion;
	private TextureRegion mGoldTextureRegion;
	private TextureRegion mSilverTextureRegion;
	private TextureRegion mBronzeTextureRegion;
	private TextureRegion mHomeTextureRegion;
	private TextureRegion mPlayTextureRegion;
	
    /**
     * The font needs its own atlas, which must be uploaded together with the font before any
     * ChangeableText built from mFont can render.
     */
    private BitmapTextureAtlas mFontTextureAtlas;
    private Font mFont;
    
    /**
     * Opened in onLoadScene and only read there; nothing on this screen writes the scores.
     */
    private SharedPreferences pref;

	// ===========================================================
	// Game lifecycle
	// ===========================================================
    @Override
    public Engine onLoadEngine() {
        // The display size replaces the 480x320 defaults, and onLoadScene builds every position
        // from these values, so it must run first.
        CAMERA_WIDTH = this.getWindowManager().getDefaultDisplay().getWidth();
        CAMERA_HEIGHT = this.getWindowManager().getDefaultDisplay().getHeight();
        mCamera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        
		// The ratio policy is given the same size as the camera, so the view keeps the display's
		// aspect ratio.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
    }

    @Override
    public void onLoadResources() {
        // Size 30, antialiased, white glyphs are drawn into a 256x256 atlas.
        this.mFontTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mFont = FontFactory.createFromAsset(this.mFontTextureAtlas, this, "font.ttf", 30, true, Color.WHITE);

        // Both uploads are needed; without them the score text would not appear.
        this.mEngine.getTextureManager().loadTexture(this.mFontTextureAtlas);
        this.mEngine.getFontManager().loadFont(this.mFont);

        // The icons start at x=300 and sit 64 pixels apart, so each must be no wider than 64 or it
        // overlaps its neighbour. The panel image at 0,0 must be no wider than 300.
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        
        this.mBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "score_back.png", 0, 0);
        this.mGoldTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "gold.png", 300, 0);
        this.mSilverTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "silver.png", 364, 0);
        this.mBronzeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "dozen.png", 428, 0);
        this.mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "play.png", 492, 0);
        this.mHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "home.png", 556, 0);
        
        // The atlas is uploaded only after all regions are placed, so every image goes to the GPU
        // in one step.
        this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
    }

    @Override
    public Scene onLoadScene() {
        this.mScene = new Scene();
        this.mScene.setBackground(new ColorBackground(0.19f, 0.64f, 0.77f));
        
        // The panel is centred using its texture size. On an 800x480 display with a 300x250 panel,
        // x=250 and y=115.
        float wW = this.mBackTextureRegion.getWidth();
        float wH = this.mBackTextureRegion.getHeight();
        
        float x = (CAMERA_WIDTH - wW) / 2;
        float y = (CAMERA_HEIGHT - wH) / 2;
        
        Sprite back = new Sprite(x, y, mBackTextureRegion);
        mScene.attachChild(back);
        
        // The medals stack 64 pixels apart, one slot per icon height, and each score line is drawn
        // 20 pixels lower and 70 pixels to the right of its medal.
        Sprite gold = new Sprite(x + 50, y + 50, mGoldTextureRegion);
        Sprite silver = new Sprite(x + 50, y + 114, mSilverTextureRegion);
        Sprite bronze = new Sprite(x + 50, y + 178, mBronzeTextureRegion);
        mScene.attachChild(gold);
        mScene.attachChild(silver);
        mScene.attachChild(bronze);
        
        // Missing keys default to 0, so before any run is saved every line reads "0 m".
        pref = this.getSharedPreferences("score", MODE_PRIVATE);
        int s1 = pref.getInt("score1", 0);
        int s2 = pref.getInt("score2", 0);
        int s3 = pref.getInt("score3", 0);
        
        ChangeableText gScore = new ChangeableText(x + 120, y + 70, mFont, s1 + " m");
        ChangeableText sScore = new ChangeableText(x + 120, y + 134, mFont, s2 + " m");
        ChangeableText bScore = new ChangeableText(x + 120, y + 198, mFont, s3 + " m");

        mScene.attachChild(gScore);
        mScene.attachChild(sScore);
        mScene.attachChild(bScore);
        
        // Both buttons sit 10 pixels in from the bottom corners. The 74 is a 64-pixel icon plus
        // that 10-pixel margin.
        Sprite home = new Sprite(10, CAMERA_HEIGHT - 74, mHomeTextureRegion) {
        	@Override
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		finish();
        		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        	}
        };
        Sprite play = new Sprite(CAMERA_WIDTH - 74, CAMERA_HEIGHT - 74, mPlayTextureRegion) {
        	@Override
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		// The activity is finished before GameScreen starts, so leaving the new game does
        		// not come back to this score screen.
        		finish();
        		
        		Intent intent = new Intent(ScoreScreen.this, GameScreen.class);
        		if (pSceneTouchEvent.isActionDown())
        			startActivity(intent);
        		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        	}
        };
        
        mScene.attachChild(home);
        mScene.attachChild(play);
        // Only touch areas registered here get onAreaTouched calls; the medals and text attached
        // above never receive touches.
        mScene.registerTouchArea(home);
        mScene.registerTouchArea(play);
        
        return this.mScene;
    }

    /**
     * All setup is done in onLoadScene, so nothing is left to do once loading ends.
     */
    @Override
    public void onLoadComplete() {
    }

}
