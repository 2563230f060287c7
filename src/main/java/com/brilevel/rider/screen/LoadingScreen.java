/*
 * Shows an animated loading screen while the game's textures, atlases, music and sounds load into
 * an AssetManager, then passes that manager to Assets.load and switches to MainMenu. The
 * constructor first queues every game asset on assetManager, then loads the four loading-screen
 * images at once through a second manager and wraps each one in a sprite. Each frame, update
 * advances the background loading by one step and present draws the background, a rising car that
 * shrinks as it goes, the caption and a cycling row of dots. Most paths are built by loadFile as
 * "data/gamedata/" plus a name plus ".png" or ".jpg". getAtlasSpriteFromTexture must get the same
 * name and flag to find its texture. dispose frees only the loading-screen images, because the
 * main manager has already been handed to Assets.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;

public class LoadingScreen extends Screen {

	/**
	 * The folder name "maincar1" is also written out literally in assetManagerLoading, so changing
	 * this constant alone does not change which car textures are queued.
	 */
	public static final String MAIN_CAR_FOLDER = "maincar1";
	SpriteBatch batch;
	AssetManager assetManager;
	private Sprite loadingBg;
	private Sprite loadingCar;
	private Sprite loadingDot;
	private Sprite loadingText;
	OrthographicCamera guiCam;
	/**
	 * Frame counter for the dots: present wraps it to 0 when count / 30 reaches 3, so it stays
	 * within 0..89 and count / 30 selects 1, 2 or 3 dots.
	 */
	int count = 0;
	/**
	 * Vertical position of the car: it rises 2 units per frame from -100 and restarts after
	 * passing 270, a cycle of 186 frames.
	 */
	float y = -100;
	/**
	 * Car scale: it drops 0.004 per frame together with y, so the last frame before the reset
	 * draws the car at 1 - 185 * 0.004 = 0.26.
	 */
	float scale = 1.0f;

	/**
	 * Holds only the images of the loading screen itself.
	 */
	AssetManager loadingAssetManager;

	/**
	 * The game assets are only queued here and load later through update. The loading images are
	 * loaded at once so the sprites exist before the first present.
	 */
	public LoadingScreen(Game game) {
		super(game);
		batch = game.batch;
		assetManager = new AssetManager();
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);

		assetManagerLoading();

		loadingAssetManager = new AssetManager();
		// The background is the only JPEG (isPng false); the other three images resolve to ".png"
		// paths.
		loadFile(loadingAssetManager, "loaddingScreen/LoadingBg", false,
				Texture.class);
		loadFile(loadingAssetManager, "loaddingScreen/LoadingCar", true,
				Texture.class);
		loadFile(loadingAssetManager, "loaddingScreen/LoadingDot", true,
				Texture.class);
		loadFile(loadingAssetManager, "loaddingScreen/LoadingText", true,
				Texture.class);

		// Blocks until the four images are in memory; without this step, the get calls inside
		// getAtlasSpriteFromTexture would fail on textures that are not loaded yet.
		loadingAssetManager.finishLoading();

		loadingBg = getAtlasSpriteFromTexture(loadingAssetManager,
				"loaddingScreen/LoadingBg", false);
		loadingCar = getAtlasSpriteFromTexture(loadingAssetManager,
				"loaddingScreen/LoadingCar", true);
		loadingDot = getAtlasSpriteFromTexture(loadingAssetManager,
				"loaddingScreen/LoadingDot", true);
		loadingText = getAtlasSpriteFromTexture(loadingAssetManager,
				"loaddingScreen/LoadingText", true);

	}

	/**
	 * Wraps the whole texture as a single region from (0, 0) to its full width and height. The
	 * name and isPng must match the matching loadFile call, or the path differs and the lookup
	 * fails.
	 */
	private static TextureAtlas.AtlasSprite getAtlasSpriteFromTexture(AssetManager manager,
			String filename, boolean isPng) {
		String ext;
		if (isPng) {
			ext = ".png";
		} else {
			ext = ".jpg";
		}
		Texture texture = manager.get("data/gamedata/" + filename + ext,
				Texture.class);
		return new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion(texture, 0, 0,
				texture.getWidth(), texture.getHeight()));
	}

	/**
	 * Only queues loads; nothing is read until update calls assetManager.update. Numbered files
	 * are 1-based: for example, i = 0 queues "track_1.jpg".
	 */
	private void assetManagerLoading() {

		for (int i = 0; i < Assets.NO_OF_TRACKS; i++) {
			assetManager.load("data/gamedata/tracks/track_" + (i + 1) + ".jpg",
					Texture.class);
		}
		for (int i = 0; i < Assets.NO_OF_OBSTACLES; i++) {
			assetManager.load("data/gamedata/obstacle/Obstacle_" + (i + 1)
					+ ".png", Texture.class);
		}

		for (int i = 0; i < Assets.NO_OF_MAIN_CAR; i++) {
			assetManager.load("data/gamedata/maincar1/MainCar_" + (i + 1)
					+ ".png", Texture.class);
		}

		assetManager.load("data/gamedata/coins/coin.png", Texture.class);
		// Queues six boost images, Nos1_1 through Nos3_2.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 2; j++) {
				assetManager.load(
						"data/gamedata/nos/Nos" + (i + 1) + "_" + (j + 1)
								+ ".png", Texture.class);
			}
		}
		assetManager.load("data/gamedata/powerups/Health.png", Texture.class);
		assetManager.load("data/gamedata/powerups/powerup_1.png",
				Texture.class);
		assetManager.load("data/gamedata/powerups/powerup_2.png",
				Texture.class);

		// This loop is already 1-based and inclusive, so it queues PwrUpsTkng_Glow1 through
		// PwrUpsTkng_Glow<POWER_UP_GLOW_ANIMATION_PNGS>.
		for (int i = 1; i <= Assets.POWER_UP_GLOW_ANIMATION_PNGS; i++) {
			loadFile(assetManager, "powerupglow/PwrUpsTkng_Glow" + i, true,
					Texture.class);
		}
		// The array has four entries, so the loops below depend on NO_OF_MISSILE_COLLECTIBLES and
		// Assets.explosion.length being at most 4.
		String[] missileFolderName = { "Missile/M1/", "Missile/M2/",
				"Missile/M3/", "Missile/M4/" };
		for (int i = 0; i < Assets.NO_OF_MISSILE_COLLECTIBLES; i++) {
			loadFile(assetManager, missileFolderName[i] + "collectible", true,
					Texture.class);
		}
		// For folder i, queues blast_1 through blast_n, where n is the length of
		// Assets.explosion[i].
		for (int i = 0; i < Assets.explosion.length; i++) {
			for (int j = 0; j < Assets.explosion[i].length; j++) {
				loadFile(assetManager, missileFolderName[i] + "blast_" + (j+1),
						true, Texture.class);
			}
		}
		// Every missile folder except the last gets a "missile" image. The fourth folder (M4)
		// instead gets the eight frames queued next, from "Missile/M4/R10001.png" to "R10008.png".
		for (int i = 0; i < Assets.NO_OF_MISSILE_COLLECTIBLES - 1; i++) {
			loadFile(assetManager, missileFolderName[i] + "missile", true,
					Texture.class);
		}
		for (int i = 0; i < 8; i++) {
			loadFile(assetManager, missileFolderName[3] + "R1000"
					+ (i + 1), true, Texture.class);
		}

		loadFile(assetManager, "hud/HealthBarIcon", true, Texture.class);
		loadFile(assetManager, "hud/speedometerWhite", true, Texture.class);
		loadFile(assetManager, "hud/lifeBlank", true, Texture.class);
		loadFile(assetManager, "hud/lifeFull", true, Texture.class);
		loadFile(assetManager, "hud/magnet", true, Texture.class);
		loadFile(assetManager, "hud/shield", true, Texture.class);
		loadFile(assetManager, "hud/M1", true, Texture.class);
		loadFile(assetManager, "hud/M2", true, Texture.class);
		loadFile(assetManager, "hud/M3", true, Texture.class);
		loadFile(assetManager, "hud/M4", true, Texture.class);
		loadFile(assetManager, "hud/numMissileBase", true, Texture.class);
		loadFile(assetManager, "hud/numOfCoins", true, Texture.class);
		loadFile(assetManager, "hud/Pause", true, Texture.class);
		loadFile(assetManager, "hud/pauseBtn", true, Texture.class);
		loadFile(assetManager, "hud/SpeedometerBase", true, Texture.class);
		loadFile(assetManager, "hud/SpeedometerFull", true, Texture.class);
		loadFile(assetManager, "hud/SpeedometerNiddle", true, Texture.class);
		loadFile(assetManager, "hud/UpperBase", true, Texture.class);
		// Atlas names already carry their extension, so they use the two-argument overload, which
		// appends nothing.
		loadFile(assetManager, "pause/pausepack.atlas", TextureAtlas.class);
		loadFile(assetManager, "trackSelection/trackSelectionPack.atlas",
				TextureAtlas.class);
		loadFile(assetManager, "carSelection/carSelectionPack.atlas",
				TextureAtlas.class);
		loadFile(assetManager, "settingScreen/settingScreenPack.atlas",
				TextureAtlas.class);
		loadFile(assetManager, "powerUpSelection/powerUpSelectionPack.atlas",
				TextureAtlas.class);
		loadFile(assetManager, "gameOver/gameOverPack.atlas",
				TextureAtlas.class);
		loadFile(assetManager, "mainMenu/mainMenuPack.atlas",
				TextureAtlas.class);

		loadFile(assetManager, "jpgs/mainPageBase", false, Texture.class);

		// Sound paths sit outside data/gamedata, so they go to the manager directly. gameplay,
		// menu and BOOST load as streamed Music; the rest load as Sound effects.
		assetManager.load("data/sounds/gameplay.ogg", Music.class);
		assetManager.load("data/sounds/menu.ogg", Music.class);
		assetManager.load("data/sounds/button.ogg", Sound.class);
		assetManager.load("data/sounds/accident.ogg", Sound.class);
		assetManager.load("data/sounds/BOOST.ogg", Music.class);
		assetManager.load("data/sounds/carHit.ogg", Sound.class);
		assetManager.load("data/sounds/coinCollectAndShop.ogg", Sound.class);
		assetManager.load("data/sounds/laserWeapon.ogg", Sound.class);
		assetManager.load("data/sounds/lifeCollect.ogg", Sound.class);
		assetManager.load("data/sounds/lightWeapon.ogg", Sound.class);
		assetManager.load("data/sounds/weaponCollect.ogg", Sound.class);
		assetManager.load("data/sounds/weaponSound.ogg", Sound.class);
		assetManager.load("data/sounds/blast.ogg", Sound.class);

		loadFile(assetManager, "helpScreen/Help1", false, Texture.class);
		loadFile(assetManager, "helpScreen/Help2", false, Texture.class);
		loadFile(assetManager, "plus20", true, Texture.class);
	}

	private void loadFile(AssetManager manager, String fileName,
			boolean isPng, Class type) {
		String ext;
		if (isPng) {
			ext = ".png";
		} else {
			ext = ".jpg";
		}
		manager.load("data/gamedata/" + fileName + ext, type);
	}

	/**
	 * The name must already include its extension; only the "data/gamedata/" prefix is added.
	 */
	private void loadFile(AssetManager manager, String fileName, Class type) {
		manager.load("data/gamedata/" + fileName, type);
	}

	/**
	 * assetManager.update() loads a little more each call and returns true once the whole queue is
	 * done. Only then are the assets handed to Assets and the menu opened, so this runs once.
	 */
	public void update(float deltaTime) {
		if (assetManager.update()) {
			Assets.load(assetManager);
			game.setScreen(new MainMenu(game));
		}
	}

	public void present(float deltaTime) {
		batch.setProjectionMatrix(guiCam.combined);
		guiCam.update();
		batch.begin();
		loadingText.setPosition(80, 650);
		loadingBg.draw(batch);
		// Moves the car up 2 units and shrinks it each frame, and restarts it at the bottom at
		// full size after it passes y = 270.
		y = y + 2;
		scale = scale - 0.004f;
		if (y > 270) {
			y = -100;
			scale = 1;
		}
		loadingCar.setScale(scale);
		// Centers the car on x = 240, half of the 480-unit camera width.
		loadingCar.setPosition(240f - loadingCar.getWidth() / 2, y);
		loadingCar.draw(batch);
		loadingText.draw(batch);
		// For example, count = 45 gives 45 / 30 = 1, so the loop draws two dots at x = 300 and x =
		// 320.
		count++;
		if (count / 30 == 3) {
			count = 0;
		}
		for (int  i= 0; i <= count/30; i++) {
			batch.draw(loadingDot, 300+i*20, 650);
		}
		batch.end();
	}

	public void pause() {

	}

	public void resume() {

	}

	/**
	 * Only the loading-screen images are freed; the game assets stay loaded for the following
	 * screens.
	 */
	public void dispose() {
		loadingAssetManager.dispose();
	}

	public void backKeyPressed() {
	}

}
