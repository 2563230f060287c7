/*
 * A pooled coin that is placed by setPosition, drawn while active, collected when it overlaps the
 * truck, and drawn toward the truck under a magnet. A hit only sets a flag; the next render draws
 * the coin once more, then moves it to (-10,-10) and deactivates it.
 */
package com.brilevel.rider.coin;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.brilevel.rider.Assets;
import com.brilevel.rider.logic.World;
import com.brilevel.rider.utils.OverlapTester;

public class Coin {
	/**
	 * Size in world units, e.g. a 100-pixel image gives 2.0; read at class load, so Assets.coins
	 * must be loaded first.
	 */
	public static final float COIN_WIDTH   = Assets.coins.getWidth()  / 50.0f;
	public static final float COIN_HEIGHT  = Assets.coins.getHeight()  / 50.0f;

	private boolean canShowParticleEffect = false;
	private Rectangle bounds;
	private boolean isActive;
	private World.plus20Show plusShow;

	public Coin(float x, float y, World.plus20Show plusshow) {
		bounds = new Rectangle(x, y, COIN_WIDTH, COIN_HEIGHT);
		isActive = false;
		plusShow = plusshow;
	}

	public void init(){
		isActive = false;
	}

	public void render (SpriteBatch _batch) {
		if(isActive){
			_batch.draw(Assets.coins, bounds.x, bounds.y, COIN_WIDTH, COIN_HEIGHT);

			if(canShowParticleEffect){
				canShowParticleEffect = false;
				bounds.set(-10,-10, COIN_WIDTH, COIN_HEIGHT);
				isActive = false;
			}
		}
	}

	public void setPosition(float x, float y){
		isActive = true;
		canShowParticleEffect = false;
		bounds.set(x,y,COIN_WIDTH, COIN_HEIGHT);
	}

	public void updateMagnet(float delta, Rectangle truckBounds, World world){
		if(isActive){
			float playerX = truckBounds.x + truckBounds.width / 2;
			float playerY = truckBounds.y + truckBounds.height / 2;
			float angle = (float)Math.atan2(playerY - bounds.y, playerX - bounds.x);
			float speed = 1;
			// The coin moves five times faster when the truck is to its right: delta 0.02 moves it
			// 0.02*10*5 = 1.0 unit, otherwise 0.2.
			if((playerX - bounds.x) > 0) speed = 5;

			bounds.x += Math.cos(angle) * delta * CoinManger.MAGNET_SPEED * speed;
			bounds.y += Math.sin(angle) * delta * CoinManger.MAGNET_SPEED * speed;

			checkCollision(truckBounds, world);
		}
	}

	public void checkCollision(Rectangle truckBounds, World world){
		// Counts the coin and shows the plus indicator; removal waits for render.
		if (OverlapTester.overlapRectangles(truckBounds, bounds)) {
			canShowParticleEffect = true;
			world.numOfCoins++;
			plusShow.plus20show();
		}
	}
	public void showShapeRenderer(ShapeRenderer renderer){
		renderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
	}
}
