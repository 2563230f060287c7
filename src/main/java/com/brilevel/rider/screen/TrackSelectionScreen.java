/*
 * Shows a sideways carousel of tracks, where the player buys locked tracks with coins and starts a
 * race on an unlocked one. Track sprites sit 480 units apart, and next and prev move the target
 * scroll offset to the chosen track's slot. lerp eases the current offset toward that target each
 * frame, and renderTracks draws the strip shifted by it, clipped to a fixed window. Unlock state
 * is held in an array filled from preferences and written back when a track is bought.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.utils.OverlapTester;
import com.brilevel.rider.utils.PreferencesBean;

public class TrackSelectionScreen extends Screen {
	SpriteBatch batch;
	OrthographicCamera cam;
	Rectangle scissors = new Rectangle();
	Vector2 initLargeTracks = new Vector2(), lerpLargeTracks = new Vector2();
	Vector3 touchPoint = new Vector3();
	Rectangle clipBoundsLargeTracks;
	private int currentShowingTrack;
	/**
	 * One flag per track, indexed the same way as trackPrices and the track sprite arrays.
	 */
	boolean unlocked[];
	/**
	 * Price in coins for each track index; track 0 costs nothing.
	 */
	private int trackPrices[] = new int[] { 0, 2500, 7500, 15000 };
	private int currentCar;
	/**
	 * Growing blend factor used by lerp to ease the scroll offset toward its target.
	 */
	float delta = 0;

	public TrackSelectionScreen(Game game, int currentCar) {
		super(game);
		batch = game.batch;
		cam = new OrthographicCamera(480, 800);
		cam.position.set(480 / 2f, 800 / 2f, 0);
		cam.update();
		this.currentCar = currentCar;
		initializeUnlockedTracks();
		clipBoundsLargeTracks = new Rectangle(100, 150, 300, 450);
		for (int i = 0; i < Assets.trackLocked.length; i++) {
			Assets.trackLocked[i].setPosition(i * 480 + 0, 0);
			Assets.trackUnlocked[i].setPosition(i * 480 + 0, 0);
			Assets.tracktext[i].setPosition(i * 480 + 0, 0);
		}
	}

	private void initializeUnlockedTracks() {
		unlocked = new boolean[Assets.NO_OF_TRACKS];
		// Track 0 is always open; the other tracks read the key "unlockedTracks" plus their index,
		// with false as the default.
		unlocked[0] = true;
		for (int i = 1; i < unlocked.length; i++) {
			unlocked[i] = PreferencesBean.getBooleanPreferences("unlockedTracks"
					+ i, false);
		}
	}

	@Override
	public void update(float deltaTime) {
		lerp(deltaTime);
		if (Gdx.input.justTouched()) {
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(
					Assets.nextBtn.getBoundingRectangle(), touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.buttonSound);
				// The highest index reached is 3, matching the four entries in trackPrices.
				if (currentShowingTrack < 3) {
					currentShowingTrack++;
					// The target offset is the track's slot position, for example 960 for track 2.
					lerpLargeTracks.set((currentShowingTrack) * 480, 0);
				}
			} else if (OverlapTester.pointInRectangle(
					Assets.prevBtn.getBoundingRectangle(), touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.buttonSound);
				if (currentShowingTrack > 0) {
					currentShowingTrack--;
					lerpLargeTracks.set((currentShowingTrack) * 480, 0);
				}
			} else if (OverlapTester.pointInRectangle(
					Assets.buyBtnClick.getBoundingRectangle(), touchPoint.x,
					touchPoint.y)) {
				// Buying needs a locked track and at least its price in coins; the unlock flag is
				// saved to preferences, and the coin total changes only in Game.NoOfCoins.
				if (!unlocked[currentShowingTrack]
						&& Game.NoOfCoins >= trackPrices[currentShowingTrack]) {
					PreferencesBean.setBooleanPreference("unlockedTracks"
							+ currentShowingTrack, true);
					Game.NoOfCoins -= trackPrices[currentShowingTrack];
					unlocked[currentShowingTrack] = true;
				}
			} else if (OverlapTester.pointInRectangle(
					Assets.raceBtn.getBoundingRectangle(), touchPoint.x,
					touchPoint.y)) {
				if (unlocked[currentShowingTrack]) {
					game.setScreen(new GameScreen(game, currentCar,
							currentShowingTrack));
				}
			}
		}
	}

	/**
	 * Each frame delta becomes (delta + deltaTime) × 0.9 and is used as the blend factor. At a
	 * steady 60 frames per second it settles near 9 × 0.0167 ≈ 0.15, so each frame covers about
	 * 15% of the remaining distance.
	 */
	private void lerp(float deltaTime) {
		if (delta <= 1f) {
			initLargeTracks.lerp(lerpLargeTracks, delta);
			cam.update();
			delta += deltaTime;
			delta *= 0.9f;
		} else {
			delta = 0;
		}
	}

	@Override
	public void present(float deltaTime) {
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		Assets.commonBG.draw(batch);
		Assets.totalCoins.draw(batch);
		Assets.fontOtherScreen.setColor(0, 1, 0.91764706f, 1);
		// The coin count is centred in the totalCoins box, inset 15 units on each side and placed
		// 7 units below its top.
		Assets.fontOtherScreen.drawWrapped(batch, Game.NoOfCoins + "",
				Assets.totalCoins.getBoundingRectangle().x + 15, Assets.totalCoins
						.getBoundingRectangle().y
						+ Assets.totalCoins.getBoundingRectangle().height - 7,
				Assets.totalCoins.getBoundingRectangle().width - 30,
				BitmapFont.HAlignment.CENTER);
		Assets.fontOtherScreen.setColor(Color.WHITE);
		Assets.carNameBase.draw(batch);
		Assets.nextBtn.draw(batch);
		Assets.prevBtn.draw(batch);
		Assets.selectTrackText.draw(batch);
		renderTracks();
		// The price and buy button appear only while the shown track is locked; the price text is
		// inset a further 30 units on each side to clear the coin art.
		if (!unlocked[currentShowingTrack]) {
			Assets.coinBase.draw(batch);
			Assets.fontOtherScreen.drawWrapped(batch,
					trackPrices[currentShowingTrack] + "",
					Assets.coinBase.getBoundingRectangle().x + 15 + 30,
					Assets.coinBase.getBoundingRectangle().y
							+ Assets.coinBase.getBoundingRectangle().height - 7,
					Assets.coinBase.getBoundingRectangle().width - 30 - 30,
					BitmapFont.HAlignment.CENTER);
			Assets.buyBtn.draw(batch);
		}
		Assets.raceBtn.draw(batch);
		batch.end();
	}

	private void renderTracks() {
		batch.setProjectionMatrix(cam.combined);
		// Turns the world clip rectangle 100,150 to 400,600 into screen pixels, so the clipping
		// follows the camera at any screen size.
		ScissorStack.calculateScissors(cam, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), batch.getTransformMatrix(),
				clipBoundsLargeTracks, scissors);
		ScissorStack.pushScissors(scissors);
		for (int i = 0; i < Assets.trackLocked.length; i++) {
			// Each sprite sits at its slot minus the scroll offset; an offset of 480 puts track 1
			// at x 0.
			Assets.trackLocked[i].setPosition(i * 480 + 0
					- initLargeTracks.x, 0);
			Assets.trackUnlocked[i]
					.setPosition(i * 480 + 0
							- initLargeTracks.x, 0);
			Assets.tracktext[i].setPosition(i * 480 + 0
					- initLargeTracks.x, 0);
			if (!unlocked[i])
				Assets.trackLocked[i].draw(batch);
			else
				Assets.trackUnlocked[i].draw(batch);
			Assets.tracktext[i].draw(batch);

		}
		// The batch is flushed while the scissor is still active; without this, the queued track
		// sprites would be drawn after popScissors and would not be clipped.
		batch.flush();
		ScissorStack.popScissors();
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
		game.setScreen(new CarSelection(game));
	}

}
