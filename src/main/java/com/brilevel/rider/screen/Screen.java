/*
 * Base for the game's screens: it keeps the Game in game and declares per-frame update and present
 * plus pause, resume, dispose and back-key hooks.
 */
package com.brilevel.rider.screen;

import com.brilevel.rider.Game;

public abstract class Screen {

	Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void backKeyPressed();
}
