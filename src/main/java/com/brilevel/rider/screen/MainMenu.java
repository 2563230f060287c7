/*
 * Main menu: it requests ads through NeonRider.actionResolver when one is set, plays or stops the
 * menu music to match Assets.soundOn, and draws the menu sprites. Touches route to the help,
 * car-selection, settings or store screens. The back key calls actionResolver.mfinish.
 */
package com.brilevel.rider.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.NeonRider;
import com.brilevel.rider.utils.OverlapTester;
import com.brilevel.rider.utils.PreferencesBean;

public class MainMenu extends Screen {

	SpriteBatch batch;
	OrthographicCamera cam;
	Vector3 touchPoint = new Vector3();
	boolean firstRun;

	public MainMenu(Game game) {
		super(game);

		batch = game.batch;
		cam = new OrthographicCamera(480, 800);
		cam.position.set(480 / 2, 800 / 2, 0);
		cam.update();

		if (NeonRider.actionResolver != null) {
			NeonRider.actionResolver.callAdsOnStart();
		}

		if (Assets.soundOn) {
			if (!Assets.menu.isPlaying()) {
				Assets.menu.play();
			}
		} else {
			Assets.menu.stop();
		}

		// Read once per menu instance; the value is true when the preference has never been
		// stored.
		firstRun = PreferencesBean.getBooleanPreferences(PreferencesBean.firstRun, true);
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Converts the touch from screen pixels, with y pointing down, into the 480x800 camera
			// space that the button sprites use.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The checks form an else-if chain, so a touch that falls on several buttons triggers
			// only the first one tested.
			if (OverlapTester.pointInRectangle(
					Assets.helpBtn.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				game.setScreen(new HelpScreen(game, false));
			} else if (OverlapTester.pointInRectangle(
					Assets.raceBtnMainMenu.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				// While firstRun is still true, the race button opens the help screen with that
				// flag instead of going straight to car selection.
				if(!firstRun)
					game.setScreen(new CarSelection(game));
				else
					game.setScreen(new HelpScreen(game, firstRun));
				
			} else if (OverlapTester.pointInRectangle(Assets.settingBtn
					.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				game.setScreen(new SettingScreen(game));
			} else if (OverlapTester.pointInRectangle(
					Assets.storeBtn.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				game.setScreen(new PowerUpScreen(game));
			}
		}
	}

	public void present(float deltaTime) {
		
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		Assets.mainMenuBase.draw(batch);
		Assets.helpBtn.draw(batch);
		Assets.raceBtnMainMenu.draw(batch);
		Assets.settingBtn.draw(batch);
		Assets.storeBtn.draw(batch);
		batch.end();
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}

	public void backKeyPressed() {
		if(NeonRider.actionResolver!=null){
		NeonRider.actionResolver.mfinish();
		}
	}

}
