/*
 * Places one coin pattern from the shared pool and advances it each frame against the rider's
 * collision rectangle. initSet takes coins and fixes the bounding box. update either tests
 * collisions or, in magnet mode, pulls coins toward the rider. setActive(false) hands all coins
 * back to the pool. Bounds are checked first so individual coins are tested only when the whole
 * set is near.
 */
package com.brilevel.rider.coin;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.brilevel.rider.logic.World;
import com.brilevel.rider.utils.OverlapTester;

import java.util.ArrayList;

public class CoinSet {

	/**
	 * Distance ahead of the collision rectangle's leading edge at which magnet pulling starts.
	 */
	private static final int MAGNET_BUFFER = 12;
	private CoinPool pool;
	private ArrayList<Coin> coinList;
	private Rectangle matrixBounds;
	private boolean isActive;
	boolean isMagnetActive;

	public CoinSet(CoinPool pool) {
		this.pool = pool;
		coinList = new ArrayList<Coin>();
		reset();
	}

	public void reset() {
		// Placeholder bounds that stay in effect until initSet sets real ones.
		matrixBounds = new Rectangle(-10, -10, 10, 10);
		coinList.clear();
		isActive = false;
		isMagnetActive = false;
	}

	public void initSet(float x, float y, CoinMatrix.CoinPattern pattern) {

		// take coins from the pool for each cell of the pattern
		byte coinBoard[][] = CoinMatrix.getPattern(pattern);

		int length = coinBoard.length - 1;
		// The pool needs strictly more free coins than the pattern uses. DIAMOND needs 25, so it
		// is placed only with at least 26 free. Otherwise the set stays inactive and empty.
		if (pool.freeList.size() <= coinBoard[length][0]) {
			return;
		}

		isActive = true;
		// Width comes from row 0, and height comes from the grid rows without the count row.
		this.matrixBounds.set(x, y, coinBoard[0].length * Coin.COIN_WIDTH,
				length * Coin.COIN_HEIGHT);
		Coin coin;
		for (int i = 0; i < length; i++) {
			for (int j = 0; j < coinBoard[i].length; j++) {
				if (coinBoard[i][j] == 1) {
					coin = pool.freeList.remove(0);
					// Rows are flipped so row 0 sits on top. For O_PATTERN, length is 6, so row i
					// = 0 gets y + 5*COIN_HEIGHT and row 5 gets y.
					coin.setPosition(j * Coin.COIN_WIDTH + x, (length - 1 - i)
							* Coin.COIN_HEIGHT + y);
					pool.usedList.add(coin);
					coinList.add(coin);
				}

			}
		}

	}

	public void update(float deltaTime, Rectangle collisionBound, World world,
			boolean verticalRun) {

		if (isActive) {

			if (isMagnetActive) {
				if (CoinManger.debug)
					System.out.println("CoinSet->update  in mgnet actieb");
				// Magnet mode skips checkCollisionWith. Coins move only once the set's bottom or
				// left edge comes within MAGNET_BUFFER of the rider, and release is checked only
				// inside that branch.
				if (verticalRun && matrixBounds.y < collisionBound.y + MAGNET_BUFFER) {

					for (int i = 0; i < coinList.size(); i++) {
						coinList.get(i).updateMagnet(deltaTime, collisionBound,
								world);
					}
					// The set is released once its far edge is more than 10 units behind the
					// rider.
					if (matrixBounds.y + matrixBounds.height < collisionBound.y
							- 10) {
						setActive(false);

					}
				} else if (!verticalRun
						&& matrixBounds.x < collisionBound.x + MAGNET_BUFFER) {
					for (int i = 0; i < coinList.size(); i++) {
						coinList.get(i).updateMagnet(deltaTime, collisionBound,
								world);
					}
					if (matrixBounds.x + matrixBounds.width < collisionBound.x
							- 10) {
						setActive(false);

					}
				}

			} else {
				checkCollisionWith(collisionBound, world);

				// The run direction picks the axis: y for vertical runs and x otherwise. The same
				// 10-unit margin applies.
				if (verticalRun ? matrixBounds.y + matrixBounds.height < collisionBound.y - 10
						: matrixBounds.x + matrixBounds.width < collisionBound.x - 10) {
					setActive(false);

				}
			}
		}

	}

	public void render(SpriteBatch batch) {

		for (int i = 0; i < coinList.size(); i++) {
			coinList.get(i).render(batch);
		}

	}

	/**
	 * The true result means only that the bounds overlapped, not that any coin was hit.
	 */
	public boolean checkCollisionWith(Rectangle rect, World world) {
		if (OverlapTester.overlapRectangles(matrixBounds, rect)) {
			for (int i = 0; i < coinList.size(); i++) {
				coinList.get(i).checkCollision(rect, world);
			}

			return true;
		}
		return false;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
		if (!isActive) {
			isMagnetActive = false;
			Coin coin;
			for (int i = 0; i < coinList.size(); i++) {
				coin = coinList.get(i);
				// The coin is removed from usedList by equality, which walks the linked list, and
				// then goes back to freeList so other sets can reuse it.
				pool.usedList.remove(coin);
				pool.freeList.add(coin);
			}
			// Clearing the list prevents a later setActive(false) from returning the same coins
			// twice.
			coinList.clear();
		}
	}

	public boolean getActive() {
		return isActive;
	}

	/**
	 * Debug drawing that outlines the set's bounds, then each coin's own shape.
	 */
	public void showShapeRenderer(ShapeRenderer renderer) {
		renderer.rect(matrixBounds.x, matrixBounds.y, matrixBounds.width,
				matrixBounds.height);
		for (int i = 0; i < coinList.size(); i++) {
			coinList.get(i).showShapeRenderer(renderer);
		}

	}

}
