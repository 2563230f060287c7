/*
 * Loads the game's images, animations, fonts, sounds and music out of an AssetManager that has
 * already loaded them, and publishes each one as a static field that other code reads directly.
 * The static load method creates a temporary instance and runs the private per-screen loaders in a
 * fixed order. It then builds the pause overlay and applies the saved volume levels. Most images
 * become AtlasSprites, either from named regions of a screen's atlas or from whole standalone
 * textures under data/gamedata. Sound preferences are read once, when the class is initialized,
 * and are shared by the play helpers and the volume setters.
 */
package com.brilevel.rider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.brilevel.rider.utils.GenericAnimation;
import com.brilevel.rider.utils.PreferencesBean;

/**
 * Apart from the arrays allocated at declaration, every asset field stays null until load has run,
 * and those arrays hold only null slots until then.
 */
public class Assets {
	/**
	 * Sizes truckSelection, carLocked, carUnlocked, carText and nosEffectAnimation. Raising it
	 * needs files MainCar_N.png, atlas regions carL, carU and cartext with index N, and another
	 * entry in the nos mapping.
	 */
	public static final int NO_OF_MAIN_CAR = 4;
	public static final int NO_OF_OBSTACLES = 6;
	/**
	 * Sizes tracks, trackLocked, trackUnlocked and tracktext. It expects files track_1.jpg up to
	 * track_N.jpg.
	 */
	public static final int NO_OF_TRACKS = 4;
	public static final int NO_OF_HEALTH_COLLECTIBLES = 1;
	public static final int NO_OF_POWER_UP_COLLECTIBLES = 2;
	/**
	 * Number of glow frames, read as powerupglow/PwrUpsTkng_Glow1 through PwrUpsTkng_Glow10.
	 */
	public static final int POWER_UP_GLOW_ANIMATION_PNGS = 10;
	/**
	 * Matches the four entries of missileFolderName. The missile array holds one fewer, because
	 * the fourth missile is an animation rather than a single sprite.
	 */
	public static final int NO_OF_MISSILE_COLLECTIBLES = 4;
	/**
	 * These prefixes are joined with a 1-based index, e.g. OBSTACLE_NAME with i=2 gives
	 * "Obstacle_3.png".
	 */
	public static final String MAIN_CAR = "MainCar_";
	public static final String OBSTACLE_NAME = "Obstacle_";
	public static final String TRACK_NAME = "track_";

	public static BitmapFont fontOtherScreen;
	public static BitmapFont fontGameScreen;
	public static BitmapFont fontGameOver;

	public static TextureAtlas.AtlasSprite shieldHUD;
	public static TextureAtlas.AtlasSprite magnetHUD;
	/**
	 * One row per nos style (Nos1, Nos2, Nos3), each holding two frames.
	 */
	public static TextureAtlas.AtlasSprite[][] nosEffectImages;
	public static TextureAtlas.AtlasSprite[] obstacles;
	public static TextureAtlas.AtlasSprite[] tracks;
	public static TextureAtlas.AtlasSprite[] tracktext;
	public static TextureAtlas.AtlasSprite coins;
	public static TextureAtlas.AtlasSprite bottomBar;
	public static TextureAtlas.AtlasSprite plus20;
	public static TextureAtlas.AtlasSprite[] powerUpCollectible;
	public static TextureAtlas.AtlasSprite[] missileCollectible;
	public static TextureAtlas.AtlasSprite pauseOverlay;
	/**
	 * Indexed by car number, not by nos style, so several cars can share one animation.
	 */
	public static GenericAnimation<TextureAtlas.AtlasSprite>[] nosEffectAnimation;
	public static GenericAnimation<TextureAtlas.AtlasSprite> backHitCollision;
	public static TextureAtlas.AtlasSprite borderForTruck;
	public static TextureAtlas.AtlasSprite stroke;
	/**
	 * One row per missile folder M1 to M4. Each row's length is the frame count loaded for that
	 * explosion.
	 */
	public static TextureAtlas.AtlasSprite[][] explosion = new TextureAtlas.AtlasSprite[4][];
	// frame counts of the four explosion animations
	static {
		explosion[0]=new TextureAtlas.AtlasSprite[9];
		explosion[1]=new TextureAtlas.AtlasSprite[10];
		explosion[2]=new TextureAtlas.AtlasSprite[10];
		explosion[3]=new TextureAtlas.AtlasSprite[7];
	}
	/**
	 * Entry i animates explosion[i] and is filled by loadPowerIconsAndExplosions.
	 */
	public static GenericAnimation<TextureAtlas.AtlasSprite>[] explosionAnimation = new GenericAnimation[4];
	public static GenericAnimation<TextureAtlas.AtlasSprite> missile4Animation;
	/**
	 * Prefixes data/gamedata/ to the name. AssetManager.get throws if that path was not loaded
	 * beforehand.
	 */
	private <T> T getFile(AssetManager assetManager, String fileName,
			Class<T> type) {
		return assetManager.get("data/gamedata/" + fileName, type);
	}
	/**
	 * Every file read here must already be loaded in the AssetManager, since only get is used.
	 * Order matters: loadTracks must run before pauseOverlay copies tracks[0], and loadSounds must run
	 * before the volume setters touch boost, gamePlay and menu.
	 */
	public static void load(AssetManager assetManager) {
		// The loaders are instance methods, but everything they produce lands in static fields, so
		// this instance is discarded once load returns.
		Assets assets = new Assets();
		assets.truckSelectionScreenAssets(assetManager);
		assets.loadTracks(assetManager);
		assets.loadFonts(assetManager);
		assets.loadObstacles(assetManager);
		assets.loadCoins(assetManager);
		assets.loadPowerIconsAndExplosions(assetManager);
		assets.loadUiGameScreen(assetManager);
		assets.loadSounds(assetManager);
		assets.pauseScreen(assetManager);
		assets.carSelection(assetManager);
		assets.trackSelection(assetManager);
		assets.settings(assetManager);
		assets.powerUpSelection(assetManager);
		assets.gameOverScreen(assetManager);
		assets.mainMenuScreen(assetManager);
		assets.loadHelpScreen(assetManager);
		// The no-argument overload reads TTF files through Gdx.files, so fonts need no
		// AssetManager entry.
		assets.loadFonts();
		// Copies the first track sprite so the overlay covers the same 480x800 area, then tints it
		// black at half opacity.
		pauseOverlay = new TextureAtlas.AtlasSprite(tracks[0]);
		pauseOverlay.setColor(0, 0, 0, 0.5f);
		// Applies the levels read from preferences when the class was initialized; setSFXVolume
		// also sets the volume on boost.
		Assets.setSFXVolume(sfxLevel);
		Assets.setMusicVolume(musicLevel);
	}
	/**
	 * Wraps the whole texture in one region. The flag picks the extension, e.g. ("hud/M1", true)
	 * reads data/gamedata/hud/M1.png and false would read M1.jpg.
	 */
	private static TextureAtlas.AtlasSprite getAtlasSpriteFromTexture(AssetManager assetManager, String fileName,boolean png){
		Texture texture =assetManager.get("data/gamedata/"+fileName+((png)?".png":".jpg"),Texture.class);
		return new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion(texture,0,0, texture.getWidth(), texture.getHeight()));
	}
	private void loadHelpScreen(AssetManager assetManager){
		// The help pages are JPEGs, hence false.
		help1=getAtlasSpriteFromTexture(assetManager,"helpScreen/Help1",false);
		help2=getAtlasSpriteFromTexture(assetManager,"helpScreen/Help2",false);
		
	}
	/**
	 * Three fonts come from two files: Eurostib at 30 for gameplay, and calibrib at 30 for other
	 * screens and at 50 for game over, one generator a file, disposed once its fonts are made.
	 */
	private void loadFonts() {
		FileHandle fileHandle = Gdx.files
				.internal("data/fonts/Eurostib.TTF");
		FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(
				fileHandle);
		Assets.fontGameScreen = freeTypeFontGenerator.generateFont(30);
		Assets.fontGameScreen.setColor(Color.WHITE);
		// The generator is only needed while generating; fontGameScreen was created before this
		// dispose.
		freeTypeFontGenerator.dispose();
		final FileHandle calibrib = Gdx.files.internal("data/fonts/calibrib.ttf");
		final FreeTypeFontGenerator freeTypeFontGeneratorOtherScreen  = new FreeTypeFontGenerator(calibrib);
		Assets.fontOtherScreen=freeTypeFontGeneratorOtherScreen.generateFont(30);
		Assets.fontOtherScreen.setColor(Color.WHITE);
		fontGameOver=freeTypeFontGeneratorOtherScreen.generateFont(50);
		fontGameOver.setColor(Color.WHITE);
		// Both calibrib sizes are generated before this dispose, so the generator is released only
		// after its last use.
		freeTypeFontGeneratorOtherScreen.dispose();

	}
	/**
	 * Read during class initialization with 5 passed as the default. playSound passes this value
	 * to Sound.play, and setSFXVolume overwrites it.
	 */
	public static float sfxLevel=PreferencesBean.getFloatPreferences("SFXLevel", 5);
	public static float musicLevel =PreferencesBean.getFloatPreferences("volumeLevel", 5);
	/**
	 * Gates playSound and musicPlay. musicStop ignores it.
	 */
	public static boolean soundOn=PreferencesBean.getBooleanPreferences("soundOn", true);
	/**
	 * Scales only the gameplay track, e.g. a music level of 5 sets gamePlay to 0.7*5=3.5, while
	 * menu gets 5.
	 */
	private static float gameplayMusicLevelPercentage=0.7f;

	private void mainMenuScreen(AssetManager assetManager){
		// The buttons come from the atlas, but the background is a separate JPEG read through
		// getAtlasSpriteFromTexture.
		TextureAtlas textureAtlas=getFile(assetManager,"mainMenu/mainMenuPack.atlas",TextureAtlas.class);
		mainMenuBase=getAtlasSpriteFromTexture(assetManager,"jpgs/mainPageBase",false);
		// findRegion returns null for a name missing from the atlas, and the AtlasSprite
		// constructor cannot use null, so a missing region aborts load here.
		helpBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("helpBtn"));
		helpBtnClick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("helpBtnClick"));
		// Kept apart from raceBtn, which the settings loader takes from a different atlas under
		// the same region name.
		raceBtnMainMenu=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("raceBtn"));
		raceBtnClickMainMenu=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("raceBtnClick"));
		settingBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("settingBtn"));
		settingBtnClick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("settingBtnClick"));
		storeBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("storeBtn"));
		storeBtnClick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("storeBtnClick"));

	}
	private void gameOverScreen(AssetManager assetManager){
		// Each sprite is named after the region it comes from in the game over atlas.
		final TextureAtlas textureAtlas=getFile(assetManager,"gameOver/gameOverPack.atlas",TextureAtlas.class);
		coinCollText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("coinCollText"));
		gameovertext=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("gameovertext"));
		menubtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("menubtn"));
		menubtnclick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("menubtnclick"));
		rateappbtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("rateappbtn"));
		rateappbtnclick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("rateappbtnclick"));
		restartbtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("restartbtn"));
		restartbtnclick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("restartbtnclick"));
		yourscoretext=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("yourscoretext"));


	}
	private void powerUpSelection(AssetManager assetManager){
		final TextureAtlas textureAtlas=getFile(assetManager,"powerUpSelection/powerUpSelectionPack.atlas", TextureAtlas.class);

		// The bound 2 matches the two-element arrays and NO_OF_POWER_UP_COLLECTIBLES. Regions are
		// looked up by name plus index 1 and 2, e.g. powerL with index 1.
		for(int i=0;i<2;i++){

			powerUpDescription[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("powerDesc", i+1));
			powerUpLocked[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("powerL", i+1));
			powerUpUnLocked[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("powerU", i+1));
			powerUpText[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("powertext", i+1));
		}
		selectPowerUpText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("selectPowerUp"));
	}
	private void settings(AssetManager assetManager){
		final TextureAtlas textureAtlas=getFile(assetManager,"settingScreen/settingScreenPack.atlas",TextureAtlas.class);
		blankBar=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("blankBar"));
		closeButton=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("closeButton"));
		closeButtonClick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("closeButtonClick"));
		filledBar=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("filledBar"));
		gameMusicBlank=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("gameMusicBlank"));
		gameMusicFilled=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("gameMusicFilled"));
		gameMusicSlider=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("gameMusicSlider"));
		gameMusicText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("gameMusicText"));
		// Stored as nextSettingBtn because nextBtn is assigned by carSelection from its own atlas
		// region of the same name.
		nextSettingBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("nextBtn"));
		nextBtnClick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("nextBtnClick"));
		// These fields are written again by nothing later in load, unlike the main menu race
		// button fields.
		raceBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("raceBtn"));
		raceBtnClick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("raceBtnClick"));
		settingText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("settingText"));
		sfxBlankBar=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("sfxBlankBar"));
		sfxFilled=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("sfxFilled"));
		sfxSlider=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("sfxSlider"));
		sfxText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("sfxText"));
		soundOffSetting=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("soundOffSetting"));
		soundOnSetting=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("soundOnSetting"));
		vibrationOffSetting=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("vibrationOffSetting"));
		vibrationOnSetting=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("vibrationOnSetting"));
	}
	private void trackSelection(AssetManager assetManager){
		final TextureAtlas textureAtlas=getFile(assetManager,"trackSelection/trackSelectionPack.atlas",TextureAtlas.class);
		selectTrackText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("selectTrackText"));
		// Arrays are created here, so the load order decides when the track selection screen can
		// read them.
		trackLocked=new TextureAtlas.AtlasSprite[NO_OF_TRACKS];
		trackUnlocked=new TextureAtlas.AtlasSprite[NO_OF_TRACKS];
		tracktext=new TextureAtlas.AtlasSprite[NO_OF_TRACKS];
		for(int i=0;i<NO_OF_TRACKS;i++){
			// A failure on one track is caught and logged. That track's slots after the failing
			// lookup stay null, and the loop goes on to the next track.
			try{
				trackLocked[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("trackL", i+1));
				System.out.println("Assets->trackSelection  1");
				trackUnlocked[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("trackU", i+1));
				System.out.println("Assets->trackSelection  2");
				// Unlike trackL and trackU, the text regions use the number as part of the name
				// ("tracktext1") rather than as a region index.
				tracktext[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("tracktext"+(i+1)));
				System.out.println("Assets->trackSelection  3");
			}catch(Exception e){
				System.err.println("Assets->trackSelection missing track no "+(i+1));
			}
		}
	}
	private void carSelection(AssetManager assetManager){
		final TextureAtlas textureAtlas=getFile(assetManager,"carSelection/carSelectionPack.atlas",TextureAtlas.class);
		buyBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("buyBtn"));
		buyBtnClick=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("buyBtnClick"));
		// No try block here, so any missing car region stops the whole load.
		carLocked=new TextureAtlas.AtlasSprite[NO_OF_MAIN_CAR];
		carUnlocked=new TextureAtlas.AtlasSprite[NO_OF_MAIN_CAR];
		carText=new TextureAtlas.AtlasSprite[NO_OF_MAIN_CAR];
		for(int i=0;i<NO_OF_MAIN_CAR;i++){
			// Indexed regions start at 1, e.g. i=0 looks up carL with index 1.
			carLocked[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("carL", i+1));
			carUnlocked[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("carU", i+1));
			carText[i]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("cartext", i+1));
		}
		carNameBase=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("carNameBase"));
		coinBase=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("coinBase"));
		commonBG=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("commonBG"));
		lockedText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("lockedText"));
		nextBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("nextBtn"));
		prevBtn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("prevBtn"));
		selectCarText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("selectCarText"));
		totalCoins=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("totalCoins"));
	}
	public static TextureAtlas.AtlasSprite mainMenuBase;
	public static TextureAtlas.AtlasSprite helpBtn;
	public static TextureAtlas.AtlasSprite helpBtnClick;
	public static TextureAtlas.AtlasSprite raceBtnMainMenu;
	public static TextureAtlas.AtlasSprite raceBtnClickMainMenu;
	public static TextureAtlas.AtlasSprite settingBtn;
	public static TextureAtlas.AtlasSprite settingBtnClick;
	public static TextureAtlas.AtlasSprite storeBtn;
	public static TextureAtlas.AtlasSprite storeBtnClick;
	public static TextureAtlas.AtlasSprite coinCollText;
	public static TextureAtlas.AtlasSprite gameovertext;
	public static TextureAtlas.AtlasSprite menubtn;
	public static TextureAtlas.AtlasSprite menubtnclick;
	public static TextureAtlas.AtlasSprite rateappbtn;
	public static TextureAtlas.AtlasSprite rateappbtnclick;
	public static TextureAtlas.AtlasSprite restartbtn;
	public static TextureAtlas.AtlasSprite restartbtnclick;
	public static TextureAtlas.AtlasSprite yourscoretext;
	/**
	 * These two-slot arrays hold the normal image at [0] and the pressed image at [1], filled by
	 * pauseScreen.
	 */
	public static TextureAtlas.AtlasSprite[] menuBtn = new TextureAtlas.AtlasSprite[2];
	public static TextureAtlas.AtlasSprite[] restartBtn = new TextureAtlas.AtlasSprite[2];
	public static TextureAtlas.AtlasSprite pauseText;
	public static TextureAtlas.AtlasSprite[] resumeBtn = new TextureAtlas.AtlasSprite[2];
	/**
	 * Slot i holds power-up i+1, matching powerUpCollectible.
	 */
	public static TextureAtlas.AtlasSprite[] powerUpDescription=new TextureAtlas.AtlasSprite[2];
	public static TextureAtlas.AtlasSprite[] powerUpLocked=new TextureAtlas.AtlasSprite[2];
	public static TextureAtlas.AtlasSprite[] powerUpUnLocked=new TextureAtlas.AtlasSprite[2];
	public static TextureAtlas.AtlasSprite[] powerUpText=new TextureAtlas.AtlasSprite[2];
	public static TextureAtlas.AtlasSprite selectPowerUpText;
	public static TextureAtlas.AtlasSprite light;
	public static TextureAtlas.AtlasSprite blankBar;
	public static TextureAtlas.AtlasSprite closeButton;
	public static TextureAtlas.AtlasSprite closeButtonClick;
	public static TextureAtlas.AtlasSprite filledBar;
	public static TextureAtlas.AtlasSprite gameMusicBlank;
	public static TextureAtlas.AtlasSprite gameMusicFilled;
	public static TextureAtlas.AtlasSprite gameMusicSlider;
	public static TextureAtlas.AtlasSprite gameMusicText;
	public static TextureAtlas.AtlasSprite nextSettingBtn;
	public static TextureAtlas.AtlasSprite nextBtnClick;
	public static TextureAtlas.AtlasSprite raceBtn;
	public static TextureAtlas.AtlasSprite raceBtnClick;
	public static TextureAtlas.AtlasSprite settingText;
	public static TextureAtlas.AtlasSprite sfxBlankBar;
	public static TextureAtlas.AtlasSprite sfxFilled;
	public static TextureAtlas.AtlasSprite sfxSlider;
	public static TextureAtlas.AtlasSprite sfxText;
	public static TextureAtlas.AtlasSprite soundOffSetting;
	public static TextureAtlas.AtlasSprite soundOnSetting;
	public static TextureAtlas.AtlasSprite vibrationOffSetting;
	public static TextureAtlas.AtlasSprite vibrationOnSetting;
	public static TextureAtlas.AtlasSprite selectTrackText;
	public static TextureAtlas.AtlasSprite carNameBase;
	public static TextureAtlas.AtlasSprite coinBase;
	public static TextureAtlas.AtlasSprite commonBG;
	public static TextureAtlas.AtlasSprite lock;
	public static TextureAtlas.AtlasSprite lockedText;
	public static TextureAtlas.AtlasSprite nextBtn;
	public static TextureAtlas.AtlasSprite prevBtn;
	public static TextureAtlas.AtlasSprite selectCarText;
	public static TextureAtlas.AtlasSprite totalCoins;
	public static TextureAtlas.AtlasSprite healthCollectible;
	public static GenericAnimation<TextureAtlas.AtlasSprite> powerUpAnimation;
	/**
	 * HUD icons loaded from hud/M1 to hud/M4 by loadUiGameScreen. They are separate from the
	 * in-world missile sprites.
	 */
	public static TextureAtlas.AtlasSprite M1;
	public static TextureAtlas.AtlasSprite M2;
	public static TextureAtlas.AtlasSprite M3;
	public static TextureAtlas.AtlasSprite M4;
	/**
	 * Holds sprites for missiles 1 to 3 only. Missile 4 is drawn with missile4Animation.
	 */
	public static TextureAtlas.AtlasSprite[] missile;
	public static TextureAtlas.AtlasSprite lifeBlank;
	public static TextureAtlas.AtlasSprite lifeFull;
	public static TextureAtlas.AtlasSprite numOfCoins;
	public static TextureAtlas.AtlasSprite Pause;
	public static TextureAtlas.AtlasSprite pauseBtn;
	public static TextureAtlas.AtlasSprite Speedometer;
	public static TextureAtlas.AtlasSprite speedometerWhite;
	public static TextureAtlas.AtlasSprite SpeedometerFull;
	public static TextureAtlas.AtlasSprite SpeedometerNeedle;
	public static TextureAtlas.AtlasSprite UpperBase;
	public static TextureAtlas.AtlasSprite LowerBase;
	public static TextureAtlas.AtlasSprite HealthBarIcon;
	public static TextureAtlas.AtlasSprite numMissileBase;
	public static TextureAtlas.AtlasSprite SoundOn;
	public static TextureAtlas.AtlasSprite SoundOff;
	public static TextureAtlas.AtlasSprite fillPoint;
	public static TextureAtlas.AtlasSprite help1;
	public static TextureAtlas.AtlasSprite help2;
	public static TextureAtlas.AtlasSprite truckPrice;
	public static TextureAtlas.AtlasSprite damageText;
	public static TextureAtlas.AtlasSprite torqueText;
	public static TextureAtlas.AtlasSprite weightText;
	public static TextureAtlas.AtlasSprite buyButton;
	public static TextureAtlas.AtlasSprite nextTruck;
	public static TextureAtlas.AtlasSprite truckCoins;
	public static TextureAtlas.AtlasSprite weaponChangeButton1;
	public static TextureAtlas.AtlasSprite weaponChangeButton2;
	public static TextureAtlas.AtlasSprite buyBtn;
	public static TextureAtlas.AtlasSprite buyBtnClick;
	public static TextureAtlas.AtlasSprite button;
	public static TextureAtlas.AtlasSprite[] carLocked;
	public static TextureAtlas.AtlasSprite[] carUnlocked;
	public static TextureAtlas.AtlasSprite[] carText;
	public static TextureAtlas.AtlasSprite[] trackLocked;
	public static TextureAtlas.AtlasSprite[] trackUnlocked;
	public static TextureAtlas.AtlasSprite barTop;
	public static TextureAtlas.AtlasSprite[] truckSelection;
	public static TextureAtlas.AtlasSprite[] sideCollisionImages;
	/**
	 * Besides the car previews, this loader also builds the nos animations and the side collision
	 * animation, so the other loaders need not run first.
	 */
	private void truckSelectionScreenAssets(AssetManager assetManager) {
		truckSelection=new TextureAtlas.AtlasSprite[NO_OF_MAIN_CAR];
		for(int i=0;i<truckSelection.length;i++){
			// Reads maincar1/MainCar_1.png to MainCar_4.png.
			Texture texture =assetManager.get("data/gamedata/maincar1/"+MAIN_CAR+(i+1)+".png",Texture.class);
			truckSelection[i]= new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion(texture,0,0, texture.getWidth(), texture.getHeight()));
		}

		// The style order here fixes the indices that the mapping below refers to.
		String nosName[]={"Nos1","Nos2","Nos3"};
		GenericAnimation[] nosAnimations=new GenericAnimation[nosName.length];
		nosEffectImages=new TextureAtlas.AtlasSprite[nosName.length][];
		for (int i = 0; i < nosName.length; i++) {
			nosEffectImages[i]=new TextureAtlas.AtlasSprite[2];
			for (int j = 0; j < nosEffectImages[i].length; j++) {
				// E.g. i=1, j=0 reads nos/Nos2_1.png.
				nosEffectImages[i][j]=getAtlasSpriteFromTexture(assetManager,"nos/"+nosName[i]+"_"+(j+1),true);
			}
		}
		// Each nos animation is given 0.015 and its two-frame row.
		for(int i=0;i<nosAnimations.length;i++)
			nosAnimations[i]=new GenericAnimation<TextureAtlas.AtlasSprite>(0.015f,nosEffectImages[i]);

		// Car 0 uses Nos1, cars 1 and 2 share Nos3, and car 3 uses Nos2. A new car needs a line
		// here as well as a larger NO_OF_MAIN_CAR.
		nosEffectAnimation=new GenericAnimation[NO_OF_MAIN_CAR];
		nosEffectAnimation[0]=nosAnimations[0];
		nosEffectAnimation[1]=nosAnimations[2];
		nosEffectAnimation[2]=nosAnimations[2];
		nosEffectAnimation[3]=nosAnimations[1];

		// Ten slots are allocated, and the animation is given this same array object.
		sideCollisionImages=new TextureAtlas.AtlasSprite[10];
		leftRightCollisionAnimation=new GenericAnimation<TextureAtlas.AtlasSprite>(0.02f,sideCollisionImages);
	}
	public static Sound lifeCollect;
	public static Sound buttonSound;
	public static Sound laserWeapon;
	public static Sound coinCollect;
	public static Sound lightWeapon;
	public static Sound carHit;
	public static Sound accident;
	public static Sound weaponCollect;
	public static Sound weaponSound;
	public static Sound blast;

	public static  Music boost;
	public static Music gamePlay;
	public static Music menu;
	/**
	 * Plays at the shared sfxLevel, so calls made after setSFXVolume use the new level. Nothing
	 * plays while soundOn is false.
	 */
	public static void  playSound(Sound sound){
		if(soundOn)
			sound.play(sfxLevel);
	}
	/**
	 * Only starts playback; the volume comes from the last setMusicVolume or setSFXVolume call.
	 */
	public static void musicPlay(Music music){
		if(soundOn)
			music.play();
	}
	/**
	 * Stops whether or not sound is on, so music begun before sound was turned off can still be
	 * stopped.
	 */
	public static void musicStop(Music music){
		music.stop();
	}
	private void loadSounds(AssetManager assetManager) {
		// The three Music tracks are set to loop, so they play until musicStop is called. The rest
		// are one-shot Sounds.
		gamePlay= assetManager.get("data/sounds/gameplay.ogg",Music.class);
		gamePlay.setLooping(true);
		menu= assetManager.get("data/sounds/menu.ogg",Music.class);
		menu.setLooping(true);
		buttonSound=assetManager.get("data/sounds/button.ogg",Sound.class);
		accident=assetManager.get("data/sounds/accident.ogg",Sound.class);
		// Loaded as Music rather than Sound, so its volume follows setSFXVolume instead of being
		// passed to play.
		boost=assetManager.get("data/sounds/BOOST.ogg",Music.class);
		boost.setLooping(true);
		carHit=assetManager.get("data/sounds/carHit.ogg",Sound.class);
		coinCollect=assetManager.get("data/sounds/coinCollectAndShop.ogg",Sound.class);
		laserWeapon=assetManager.get("data/sounds/laserWeapon.ogg",Sound.class);
		lifeCollect=assetManager.get("data/sounds/lifeCollect.ogg",Sound.class);
		lightWeapon=assetManager.get("data/sounds/lightWeapon.ogg",Sound.class);
		weaponCollect=assetManager.get("data/sounds/weaponCollect.ogg",Sound.class);
		weaponSound=assetManager.get("data/sounds/weaponSound.ogg",Sound.class);
		blast=assetManager.get("data/sounds/blast.ogg",Sound.class);
	}
	public static GenericAnimation<TextureAtlas.AtlasSprite> leftRightCollisionAnimation;

	/**
	 * Requires loadSounds to have run, because boost is dereferenced here.
	 */
	public static void setSFXVolume(float f) {
		sfxLevel=f;
		boost.setVolume(f);
	}
	public static void setMusicVolume(float f){
		// Gameplay music runs at 70% of the requested level, while menu music uses it unchanged.
		gamePlay.setVolume(gameplayMusicLevelPercentage*f);
		menu.setVolume(f);
	}

	private void pauseScreen(AssetManager assetManager){
		// Button pairs go into the two-slot arrays as normal and pressed images.
		final TextureAtlas textureAtlas=getFile(assetManager,  "pause/pausepack.atlas",TextureAtlas.class);

		menuBtn[0]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("menu"));
		menuBtn[1]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("menuClick"));
		pauseText=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("pauseText"));
		restartBtn[0]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("restart"));
		restartBtn[1]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("restartClick"));
		resumeBtn[0]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("resume"));
		resumeBtn[1]=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("resumeClick"));
		SoundOff=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("SoundOff"));
		SoundOn=new TextureAtlas.AtlasSprite(textureAtlas.findRegion("SoundOn"));
	}
	private void loadUiGameScreen(AssetManager assetManager){
		// Every HUD image is a standalone PNG under data/gamedata/hud.
		lifeBlank=getAtlasSpriteFromTexture(assetManager,"hud/lifeBlank",true);
		lifeFull=getAtlasSpriteFromTexture(assetManager,"hud/lifeFull",true);
		shieldHUD=getAtlasSpriteFromTexture(assetManager,"hud/shield",true);
		magnetHUD=getAtlasSpriteFromTexture(assetManager,"hud/magnet",true);
		HealthBarIcon=getAtlasSpriteFromTexture(assetManager, "hud/HealthBarIcon",true);
		M1=getAtlasSpriteFromTexture(assetManager,"hud/M1",true);
		M2=getAtlasSpriteFromTexture(assetManager,"hud/M2",true);
		M3=getAtlasSpriteFromTexture(assetManager,"hud/M3",true);
		M4=getAtlasSpriteFromTexture(assetManager,"hud/M4",true);
		numMissileBase=getAtlasSpriteFromTexture(assetManager, "hud/numMissileBase",true);
		numOfCoins=getAtlasSpriteFromTexture(assetManager,"hud/numOfCoins",true);
		Pause=getAtlasSpriteFromTexture(assetManager,"hud/Pause",true);
		pauseBtn=getAtlasSpriteFromTexture(assetManager,"hud/pauseBtn",true);
		Speedometer=getAtlasSpriteFromTexture(assetManager,"hud/SpeedometerBase",true);
		speedometerWhite=getAtlasSpriteFromTexture(assetManager,"hud/speedometerWhite",true);
		SpeedometerFull=getAtlasSpriteFromTexture(assetManager,"hud/SpeedometerFull",true);
		SpeedometerNeedle=getAtlasSpriteFromTexture(assetManager,"hud/SpeedometerNiddle",true);
		UpperBase=getAtlasSpriteFromTexture(assetManager,"hud/UpperBase",true);
		// Reuses the UpperBase image for the lower bar and moves it down 750 units.
		LowerBase=getAtlasSpriteFromTexture(assetManager,"hud/UpperBase",true);
        LowerBase.setPosition(0,-750);

	}
	private void loadPowerIconsAndExplosions(AssetManager assetManager){
		// The health pickup and both power-up pickups are standalone PNGs, e.g.
		// powerups/powerup_1.png.
		healthCollectible=getAtlasSpriteFromTexture(assetManager,"powerups/Health",true);
		powerUpCollectible=new TextureAtlas.AtlasSprite[NO_OF_POWER_UP_COLLECTIBLES];
		for(int i=1;i<=NO_OF_POWER_UP_COLLECTIBLES;i++)
			powerUpCollectible[i-1]=getAtlasSpriteFromTexture(assetManager, "powerups/powerup_"+i,true);
		TextureAtlas.AtlasSprite[] powerupanimationpngs =new TextureAtlas.AtlasSprite[POWER_UP_GLOW_ANIMATION_PNGS];
		for(int i=1;i<=powerupanimationpngs.length;i++) {
			// A glow frame that cannot be fetched is left null, so the animation may hold null
			// frames rather than stopping the load.
			try{
				powerupanimationpngs[i-1]=getAtlasSpriteFromTexture(assetManager, "powerupglow/PwrUpsTkng_Glow" + i,true);
			}catch(Exception e){
				powerupanimationpngs[i-1]=null;
			}
		}
		// The glow animation is given 0.15, far more than the 0.015 used for nos.
		powerUpAnimation=new GenericAnimation<TextureAtlas.AtlasSprite>(0.15f,powerupanimationpngs);
		// Index i serves missile type i+1, for its collectible, its explosion frames and, for the
		// first three, its missile sprite.
		String missileFolderName[]={"Missile/M1/","Missile/M2/","Missile/M3/","Missile/M4/"};
		missileCollectible=new TextureAtlas.AtlasSprite[NO_OF_MISSILE_COLLECTIBLES];
		for(int i=0;i<NO_OF_MISSILE_COLLECTIBLES;i++){
			missileCollectible[i]=getAtlasSpriteFromTexture(assetManager,missileFolderName[i]+"collectible",true);
		}
		// Row lengths come from the static block, e.g. row 0 reads Missile/M1/blast_1.png to
		// blast_9.png.
		for (int i = 0; i < explosion.length; i++) {
			for(int j=0;j<explosion[i].length;j++)
				explosion[i][j]=getAtlasSpriteFromTexture(assetManager, missileFolderName[i]+"blast_"+(j+1),true);
		}
		explosionAnimation[0]=new GenericAnimation<TextureAtlas.AtlasSprite>(0.03f,explosion[0]);
		explosionAnimation[1]=new GenericAnimation<TextureAtlas.AtlasSprite>(0.03f,explosion[1]);
		// The third explosion is given 0.06 and the others 0.03.
		explosionAnimation[2]=new GenericAnimation<TextureAtlas.AtlasSprite>(0.06f,explosion[2]);
		explosionAnimation[3]=new GenericAnimation<TextureAtlas.AtlasSprite>(0.03f,explosion[3]);

		missile=new TextureAtlas.AtlasSprite[NO_OF_MISSILE_COLLECTIBLES-1];
		for(int i=0;i<NO_OF_MISSILE_COLLECTIBLES-1;i++){
			missile[i]=getAtlasSpriteFromTexture(assetManager,missileFolderName[i]+"missile",true);
		}
		TextureAtlas.AtlasSprite [] missile4animationFrames=new TextureAtlas.AtlasSprite[8];
		for(int i=0;i<missile4animationFrames.length;i++){
			// Frame names are built by appending the number to R1000, e.g. i=0 reads
			// Missile/M4/R10001.png and i=7 reads R10008.png.
			missile4animationFrames[i] = getAtlasSpriteFromTexture(assetManager, missileFolderName[3]+ "R1000" +(i+1),true);
		}
		missile4Animation=new GenericAnimation<TextureAtlas.AtlasSprite>(0.05f,missile4animationFrames);


	}
	private void loadCoins(AssetManager assetManager){
		// Builds the coin sprite from the full path directly instead of going through
		// getAtlasSpriteFromTexture.
		Texture texture = assetManager.get("data/gamedata/coins/coin.png", Texture.class);
		coins = new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion(texture, 0, 0,
				texture.getWidth(), texture.getHeight()));
		plus20 = getAtlasSpriteFromTexture(assetManager,"plus20",true);
		// Shrinks the sprite to 1/40 of its pixel size, e.g. an 80x40 image becomes 2x1.
		plus20.setSize(plus20.getWidth() / 40, plus20.getHeight() / 40);
	}
	private void loadObstacles(AssetManager assetManager){
		obstacles = new TextureAtlas.AtlasSprite[NO_OF_OBSTACLES];
		for (int i = 0; i < obstacles.length; i++) {
			// Reads obstacle/Obstacle_1.png to Obstacle_6.png.
			Texture texture = assetManager.get("data/gamedata/obstacle/" +OBSTACLE_NAME+(i+1)+".png", Texture.class);
			obstacles[i] = new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion(
					texture, 0, 0, texture.getWidth(), texture.getHeight()));
		}
	}
	private void loadTracks(AssetManager assetManager){
		tracks =new TextureAtlas.AtlasSprite[NO_OF_TRACKS];
		for(int i=0;i<NO_OF_TRACKS;i++){
			// The region is fixed at 480x800 from the top-left corner, whatever the actual texture
			// size, and pauseOverlay later copies this size.
			tracks[i]=new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion( assetManager.get("data/gamedata/tracks/" +(TRACK_NAME+(i+1)+".jpg"), Texture.class),0,0,480,800));
			System.out.println("Assets->loadTracks  "+tracks[i]);
		}

	}
	/**
	 * Does nothing; fonts are built by the no-argument loadFonts.
	 */
	private void loadFonts(AssetManager assetManager){}
}
