/*
 * Shows the settings menu, where the player drags two volume bars and taps toggles for vibration
 * and sound, and sees the result drawn each frame. The constructor reads the stored volume levels
 * and turns them into slider offsets in pixels. update changes those offsets and levels from
 * touches and writes the toggles to preferences at once, but saves the volumes only when the back
 * button is tapped. present draws the bars and sliders from the same fields, and outlines every
 * hit area when game.sh is set.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.utils.OverlapTester;
import com.brilevel.rider.utils.PreferencesBean;
import com.brilevel.rider.utils.ProgressAnimation;

/**
 * Screen for setting of game
 * 
 * 
 */
public class SettingScreen extends Screen {
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	SpriteBatch batch;
	/**
	 * Each hit area is the bounding rectangle of its sprite, so taps match where the sprite is
	 * placed; sound uses the bounds of the off sprite.
	 */
	Rectangle vibration, sound, backButton, gameMusicLevel, sFXLevel;
	/**
	 * Static and read from preferences when the class loads, with true as the default, so the
	 * value lasts across new instances of the screen.
	 */
	public static boolean vibrationOn = PreferencesBean.getBooleanPreferences(
			"vibrationOn", true);
	public static boolean soundOn = PreferencesBean.getBooleanPreferences(
			"soundOn", true);
	/**
	 * Only x is used: the slider's distance in world units from the left edge of the music bar.
	 */
	public static Vector2 initGameMusic;
	public Vector2 initSFX;
	float gameMusicLevelValue, sFXLevelValue;
	ProgressAnimation animationMusic, animationSFX;

	/**
	 * ctor
	 * 
	 * @param game
	 */
	public SettingScreen(Game game) {
		super(game);
		// A 480 by 800 view centred on its own middle maps world coordinates 0 to 480 and 0 to 800
		// onto the screen, with the origin at the bottom left.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2.0f, 800 / 2.0f, 0);
		touchPoint = new Vector3();
		batch = game.batch;
		initGameMusic = new Vector2();
		initSFX = new Vector2();
		vibration = Assets.vibrationOnSetting.getBoundingRectangle();
		sound = Assets.soundOffSetting.getBoundingRectangle();
		backButton = Assets.closeButton.getBoundingRectangle();
		gameMusicLevel = Assets.gameMusicBlank.getBoundingRectangle();
		sFXLevel = Assets.sfxBlankBar.getBoundingRectangle();
		gameMusicLevelValue = PreferencesBean.getFloatPreferences(
				"volumeLevel", 1.0f);
		sFXLevelValue = PreferencesBean.getFloatPreferences("SFXLevel", 1.0f);
		// A stored level of 0.5 on a bar 200 wide puts the slider 100 units in.
		initGameMusic.x = gameMusicLevel.width * gameMusicLevelValue;
		initSFX.x = sFXLevel.width * sFXLevelValue;
		animationMusic = new ProgressAnimation(Assets.blankBar,
				Assets.filledBar, true);
		animationSFX = new ProgressAnimation(Assets.blankBar, Assets.filledBar,
				true);
	}

	@Override
	public void update(float deltaTime) {
		// Converts the screen touch to world coordinates on every frame, even with no touch, so
		// the drag test and the tap test below share one point.
		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		if (Gdx.input.isTouched()) {
			// Dragging is tested while the finger is held down, not only on first contact, so the
			// slider follows the finger.
			if (OverlapTester.pointInRectangle(gameMusicLevel, touchPoint.x,
					touchPoint.y)) {
				// Example: with the bar at x 100 and 200 wide, a touch at 150 gives an offset of
				// 50 and a level of 0.25.
				initGameMusic.x = touchPoint.x - gameMusicLevel.x;
				gameMusicLevelValue = initGameMusic.x / gameMusicLevel.width;
				Assets.setMusicVolume(gameMusicLevelValue);
				// Returning skips the tap handling below for this frame.
				return;
			}

			if (OverlapTester.pointInRectangle(sFXLevel, touchPoint.x,
					touchPoint.y)) {
				initSFX.x = touchPoint.x - sFXLevel.x;
				sFXLevelValue = initSFX.x / sFXLevel.width;
				Assets.setSFXVolume(sFXLevelValue);
				return;
			}
		}
		if (Gdx.input.justTouched()) {
			if (OverlapTester.pointInRectangle(backButton, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.buttonSound);
				// The volume levels reach preferences only here; dragging changes them only for
				// this session.
				PreferencesBean.setFloatPreference("SFXLevel", sFXLevelValue);
				PreferencesBean.setFloatPreference("volumeLevel",
						gameMusicLevelValue);
				backKeyPressed();
			}
			if (OverlapTester.pointInRectangle(vibration, touchPoint.x,
					touchPoint.y)) {
				vibrationOn = !vibrationOn;
				PreferencesBean.setBooleanPreference("vibrationOn",
						vibrationOn);
			} else if (OverlapTester.pointInRectangle(sound, touchPoint.x,
					touchPoint.y)) {
				soundOn = !soundOn;
				PreferencesBean.setBooleanPreference("soundOn",
						soundOn);
				Assets.soundOn=soundOn;
				// The menu music is started only if it is not already playing, so it does not
				// restart from the beginning.
				if (soundOn) {
					if (!Assets.menu.isPlaying())
						Assets.menu.play();
				} else
					Assets.menu.stop();
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		// Clears to solid red before the background is drawn over it.
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.enableBlending();
		// game.sh is an optional debug renderer; when present it is begun before the batch and
		// ended after it, and outlines each hit area.
		if (game.sh != null) {
			game.sh.begin(ShapeRenderer.ShapeType.Line);
			game.sh.setProjectionMatrix(guiCam.combined);
			guiCam.update();
			game.sh.setColor(Color.WHITE);
			game.sh.rect(vibration.x, vibration.y, vibration.width,
					vibration.height);
		}
		batch.begin();
		Assets.commonBG.draw(batch);
		Assets.settingText.draw(batch);
		Assets.closeButton.draw(batch);
		if (game.sh != null)
			game.sh.rect(backButton.x, backButton.y, backButton.width,
					backButton.height);
		
		Assets.gameMusicText.draw(batch);
		animationMusic.drawProgressLoad(batch, gameMusicLevel.x, gameMusicLevel.y, 0,
				gameMusicLevelValue);
		// The slider image is shifted 10 units left and down from the offset point on the bar.
		batch.draw(Assets.gameMusicSlider, gameMusicLevel.x + initGameMusic.x - 10,
				gameMusicLevel.y - 10);
		if (game.sh != null)
			game.sh.rect(gameMusicLevel.x, gameMusicLevel.y,
					gameMusicLevel.width, gameMusicLevel.height);

		Assets.sfxText.draw(batch);
		animationMusic.drawProgressLoad(batch, sFXLevel.x, sFXLevel.y, 0,
				sFXLevelValue);
		batch.draw(Assets.sfxSlider, sFXLevel.x + initSFX.x - 10,
				sFXLevel.y - 10);
		if (game.sh != null)
			game.sh.rect(sFXLevel.x, sFXLevel.y, sFXLevel.width,
					sFXLevel.height);
		
		// Each toggle draws its on or off sprite from the same static flag that update flips.
		if (vibrationOn)
			Assets.vibrationOnSetting.draw(batch);
		else
			Assets.vibrationOffSetting.draw(batch);
		if (soundOn)
			Assets.soundOnSetting.draw(batch);
		else
			Assets.soundOffSetting.draw(batch);
		batch.end();
		if (game.sh != null) {
			game.sh.rect(sound.x, sound.y, sound.width, sound.height);
			game.sh.end();
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backKeyPressed() {
		game.setScreen(new MainMenu(game));
	}
}
