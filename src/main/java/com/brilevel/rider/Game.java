package com.brilevel.rider;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brilevel.rider.objects.PowerUpCollectible;
import com.brilevel.rider.screen.Screen;
import com.brilevel.rider.utils.PreferencesBean;
import com.brilevel.rider.utils.TouchProcessor;

/**
 * Runs one Screen at a time: each frame the current screen updates, then presents. The coin total
 * is read from the "coins" preference on create and written back on pause; the power-ups bought
 * in the store ("unlockedPower0" and "unlockedPower1") are read on create too.
 */
public abstract class Game implements ApplicationListener {

	public SpriteBatch batch;
	/**
	 * Debug outlines are drawn only when this is set; it stays null.
	 */
	public ShapeRenderer sh;
	public static int NoOfCoins;
	Screen screen;

	public abstract Screen getStartScreen();

	@Override
	public void create() {
		batch = new SpriteBatch();
		NoOfCoins = PreferencesBean.getIntegerPreferences(PreferencesBean.coins, 0);
		for (int i = 0; i < 2; i++)
			PowerUpCollectible.PowerUpState.values()[i].setUnlocked(
					PreferencesBean.getBooleanPreferences(PreferencesBean.unlockedPower + i, false));
		Gdx.input.setInputProcessor(new TouchProcessor(this));
		Gdx.input.setCatchBackKey(true);
		screen = getStartScreen();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	public void pause() {
		screen.pause();
		PreferencesBean.setIntegerPreference(PreferencesBean.coins, NoOfCoins);
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
	}

	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}
}
