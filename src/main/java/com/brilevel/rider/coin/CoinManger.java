/*
 * Owns fifteen coin sets that share one coin pool. It hands each new pattern to the first idle
 * set, and it updates, draws and debug-outlines every set each frame. It also runs the magnet
 * power-up timer, which flags sets to attract coins and, on expiry, clears those flags and returns
 * the truck to the normal power-up state. init resets the pool, timers and sets, and it must be
 * called before each run.
 */
package com.brilevel.rider.coin;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brilevel.rider.logic.World;
import com.brilevel.rider.objects.HeroTruck;
import com.brilevel.rider.objects.PowerUpCollectible;

import java.util.ArrayList;

public class CoinManger {
	public static final int MAX_COIN_SET              = 15;
	/**
	 * Base speed, multiplied by delta in Coin.updateMagnet.
	 */
	static final int MAGNET_SPEED              = 10;

	public static boolean debug = false;

	private CoinPool pool;
	private ArrayList<CoinSet> coinSetList;
	private float timer;
	private float magnetTime;

	private boolean isMagnetActive;

	public CoinManger(World.plus20Show plusShow){
		pool = new CoinPool(plusShow);
		coinSetList = new ArrayList<CoinSet>();
		for(int i=0;i<MAX_COIN_SET; i++) {
			CoinSet set = new CoinSet(pool);
			coinSetList.add(set);
		}
	}
	public void init(){
		pool.init();

		isMagnetActive = false;
		magnetTime = 0.0f;
		timer = 0.0f;

		for(int i=0;i<MAX_COIN_SET; i++) {
			coinSetList.get(i).reset();
		}

	}
	public void generateCoins(float camX, float camY, CoinMatrix.CoinPattern pattern){
		//get Coin set that are not currently active
		for(int i=0; i < MAX_COIN_SET; i++){
			CoinSet set = coinSetList.get(i);
			// If all fifteen sets are busy, the pattern is dropped without error.
			if(!set.getActive()) {
				//found
				set.initSet(camX, camY, pattern);
				// Sets started while a magnet runs are flagged here, because setMagnetActive only
				// flagged the sets that were already active.
				if(isMagnetActive) set.isMagnetActive = true;
				break;
			}
		}
	}
	public void update(float delta, HeroTruck truck, World world, boolean isVerticleRun) {

		for(int i=0; i < MAX_COIN_SET; i++){
			coinSetList.get(i).update(delta, truck.bounds, world, isVerticleRun);
		}

		if(isMagnetActive){
			timer +=delta;
			// The comparison is strictly greater, so a 5-second magnet ends on the first frame
			// whose timer exceeds 5.0.
			if(timer > magnetTime) {
				System.out.println("CoinManger->update  Powaer up state set to normal");
				isMagnetActive = false;
				for(CoinSet element: coinSetList) {
					element.isMagnetActive = false;
				}
				debug = true;
				truck.powerUpState = PowerUpCollectible.PowerUpState.NORMAL;
			}
		}
	}
	public void render(SpriteBatch batch){
		for(int i=0; i < MAX_COIN_SET; i++){
			coinSetList.get(i).render(batch);
		}
	}
	public void setMagnetActive(boolean isActive, float time){
		System.out.println("CoinManger->setMagnetActive  called");
		if(isActive) {
			magnetTime = time;
			timer = 0.0f;

			for (int i = 0; i < MAX_COIN_SET; i++) {
				if (coinSetList.get(i).getActive())
					coinSetList.get(i).isMagnetActive = true;
			}
		}
		isMagnetActive = isActive;
	}

	public void showShapeRenderer(ShapeRenderer renderer){
		for(int i=0; i < MAX_COIN_SET; i++){
			coinSetList.get(i).showShapeRenderer(renderer);
		}
	}
}
