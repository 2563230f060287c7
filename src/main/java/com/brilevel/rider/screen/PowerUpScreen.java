/*
 * Lets the player page between two power-ups and buy the one shown with Game.NoOfCoins. Ownership
 * flags come from the preferences "unlockedPower0" and "unlockedPower1" and are copied into the
 * matching PowerUpCollectible.PowerUpState values. update moves the scroll target
 * lerpLargePowerUps one page at a time. lerp then eases initLargePowerUps toward that target each
 * frame, and present draws the pages shifted by that offset.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.objects.PowerUpCollectible;
import com.brilevel.rider.utils.OverlapTester;
import com.brilevel.rider.utils.PreferencesBean;

/**
 * Power-up store: one 480-unit-wide page per power-up, scrolled by shifting the sprites by
 * initLargePowerUps.x and clipped to clipBoundsLargePowerUps.
 */
public class PowerUpScreen extends Screen {

	OrthographicCamera cam;
	SpriteBatch batch;
	Rectangle scissors = new Rectangle();
	/**
	 * The array has four slots, but only slots 0 and 1 are loaded from preferences or reachable
	 * through currentShowingPower; the others stay false.
	 */
	boolean[] unlocked;
	/**
	 * initLargePowerUps is the scroll offset currently drawn, and lerpLargePowerUps is the target,
	 * set to the page index times 480.
	 */
	Vector2 initLargePowerUps = new Vector2();
	Vector2 lerpLargePowerUps = new Vector2();
	Vector3 touchPoint = new Vector3();
	Rectangle clipBoundsLargePowerUps;

	/**
	 * Kept at 0 or 1 by the next and prev checks; it indexes both upgradePrices and unlocked.
	 */
	private int currentShowingPower;
	private int[] upgradePrices = { 5000, 10000 };
	/**
	 * Interpolation factor used by lerp.
	 */
	float delta = 0;

	public PowerUpScreen(Game game) {
		super(game);
		cam = new OrthographicCamera(480, 800);
		cam.position.set(480 / 2, 800 / 2, 0);
		cam.update();
		batch = game.batch;
		initializeUnlockedPowerUps();
		// Clip area, in camera units, for the scrolling pages.
		clipBoundsLargePowerUps = new Rectangle(40, 120, 400, 450);

		// Places page i at x = i * 480. This loop reads the length of powerUpDescription, so the
		// other three arrays must be at least as long.
		for (int i = 0; i < Assets.powerUpDescription.length; i++) {
			Assets.powerUpLocked[i].setPosition(i * 480 + 0, 0);
			Assets.powerUpUnLocked[i].setPosition(i * 480 + 0, 0);
			Assets.powerUpDescription[i].setPosition(i * 480 + 0, 0);
			Assets.powerUpText[i].setPosition(i * 480 + 0, 0);
		}
	}

	private void initializeUnlockedPowerUps() {
		unlocked = new boolean[4];
		for (int i = 0; i < 2; i++) {
			unlocked[i] = PreferencesBean.getBooleanPreferences("unlockedPower"
					+ i, false);
			// Relies on the enum order matching the page index.
			PowerUpCollectible.PowerUpState.values()[i].setUnlocked(unlocked[i]);
		}
	}

	public void update(float deltaTime) {
		lerp(deltaTime);
		if (Gdx.input.justTouched()) {
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(
					Assets.nextBtn.getBoundingRectangle(), touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.buttonSound);
				// Example: from page 0, next sets the target to (480, 0), and lerp then slides
				// page 1 into view.
				if (currentShowingPower < 1) {
					currentShowingPower++;
					lerpLargePowerUps.set(currentShowingPower * 480, 0);
				}
			} else if (OverlapTester.pointInRectangle(Assets.prevBtn
					.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.buttonSound);

				if (currentShowingPower > 0) {
					currentShowingPower--;
					lerpLargePowerUps.set(currentShowingPower * 480, 0);
				}
			} else if (OverlapTester.pointInRectangle(Assets.buyBtnClick
					.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				// Buys only an unowned power-up with enough coins; the flag is saved under the key
				// initializeUnlockedPowerUps reads.
				if (!unlocked[currentShowingPower]
						&& Game.NoOfCoins >= upgradePrices[currentShowingPower]) {
					PreferencesBean.setBooleanPreference("unlockedPower"
							+ currentShowingPower, true);
					Game.NoOfCoins -= upgradePrices[currentShowingPower];
					unlocked[currentShowingPower] = true;
					PowerUpCollectible.PowerUpState.values()[currentShowingPower]
							.setUnlocked(true);
				}
			} else if (OverlapTester.pointInRectangle(Assets.nextSettingBtn
					.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				// present moves this shared Assets sprite to (0, 100) every frame, so it is set
				// back to (0, 0) before leaving.
				Assets.nextSettingBtn.setPosition(0, 0);
				game.setScreen(new MainMenu(game));
			}
		}
	}

	public void present(float deltaTime) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		Assets.commonBG.draw(batch);
		Assets.carNameBase.draw(batch);
		Assets.selectPowerUpText.draw(batch);
		Assets.totalCoins.draw(batch);
		// Draws the coin count in its own colour, then resets to white at the next step so later
		// text is unaffected.
		Assets.fontOtherScreen.setColor(0, 1, 234f / 255f, 1);
		// The text box is inset 15 units on each side of the coin plate, with its baseline 7 units
		// below the plate's top.
		Assets.fontOtherScreen.drawWrapped(batch, "" + (Game.NoOfCoins),
				Assets.totalCoins.getBoundingRectangle().x + 15,
				Assets.totalCoins.getBoundingRectangle().y
						+ Assets.totalCoins.getBoundingRectangle().height - 7,
				Assets.totalCoins.getBoundingRectangle().width - 30,
				BitmapFont.HAlignment.CENTER);
		Assets.fontOtherScreen.setColor(Color.WHITE);
		/* COST */
		if (!unlocked[currentShowingPower]) {
			Assets.coinBase.draw(batch);
			// The price text is inset 45 units from the left and is 60 units narrower than the
			// plate.
			Assets.fontOtherScreen.drawWrapped(batch, ""
					+ upgradePrices[currentShowingPower],
					Assets.coinBase.getBoundingRectangle().x + 15
							+ 30, Assets.coinBase
							.getBoundingRectangle().y
							+ Assets.coinBase.getBoundingRectangle().height - 7,
					Assets.coinBase.getBoundingRectangle().width - 30
							- 30, BitmapFont.HAlignment.CENTER);
			Assets.buyBtn.draw(batch);
			Assets.buyBtnClick.draw(batch);
		}

		Assets.nextBtn.draw(batch);
		Assets.prevBtn.draw(batch);
		Assets.nextSettingBtn.setPosition(0, 100);
		Assets.nextSettingBtn.draw(batch);
		// Draws through the batch, so it has to run between begin and end.
		createScissorSmallPowerUps();
		batch.end();
		// Outlines the clip area with game.sh, but only when a shape renderer is set.
		if (game.sh != null) {
			game.sh.setProjectionMatrix(cam.combined);
			game.sh.begin(ShapeRenderer.ShapeType.Line);
			Rectangle rect = clipBoundsLargePowerUps;
			game.sh.rect(rect.x, rect.y, rect.width, rect.height);
			game.sh.end();
		}

	}

	private void createScissorSmallPowerUps() {
		batch.setProjectionMatrix(cam.combined);
		// Maps the clip rectangle from camera units to screen pixels for the current window size.
		ScissorStack.calculateScissors(cam, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), batch.getTransformMatrix(),
				clipBoundsLargePowerUps, scissors);
		ScissorStack.pushScissors(scissors);
		for (int i = 0; i < Assets.powerUpLocked.length; i++) {
			// Page i sits at i * 480 minus the scroll offset. With an offset of 480, page 1 is at
			// x 0 and page 0 is at -480, outside the clip.
			Assets.powerUpLocked[i].setPosition(i * 480 + 0 - initLargePowerUps.x, 0);
			Assets.powerUpUnLocked[i].setPosition(i * 480 + 0 - initLargePowerUps.x, 0);
			Assets.powerUpText[i].setPosition(i * 480 + 0 - initLargePowerUps.x,
					0);
			Assets.powerUpDescription[i].setPosition(i * 480 + 0
					- initLargePowerUps.x, 0);
			if (!unlocked[i])
				Assets.powerUpLocked[i].draw(batch);
			else
				Assets.powerUpUnLocked[i].draw(batch);
			Assets.powerUpText[i].draw(batch);
			Assets.powerUpDescription[i].draw(batch);
		}
		// Flushing here makes the queued sprites draw while the scissor is still active; popping
		// first would leave them unclipped.
		batch.flush();
		ScissorStack.popScissors();
	}

	/**
	 * Each frame the offset moves by the fraction delta toward the target, and delta becomes
	 * (delta + deltaTime) * 0.9. At 60 fps this settles near 9 * (1/60) = 0.15, a 15% step per
	 * frame. delta resets to 0 only when frames are long enough to push it past 1.
	 */
	private void lerp(float deltaTime) {
		if (delta <= 1) {
			initLargePowerUps.lerp(lerpLargePowerUps, delta);
			cam.update();
			delta += deltaTime;
			delta *= 0.9f;
		} else {
			delta = 0;
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}

	/**
	 * The back key returns to the main menu without buying anything.
	 */
	public void backKeyPressed() {
		game.setScreen(new MainMenu(game));
	}

}
