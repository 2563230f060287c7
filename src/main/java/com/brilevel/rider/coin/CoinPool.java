/*
 * Pre-allocates a fixed set of coins and tracks each one as free or in use through two lists that
 * CoinSet edits directly. Coins move from freeList to usedList when a set is laid out, and back
 * when a set deactivates or init resets the pool.
 */
package com.brilevel.rider.coin;

import com.brilevel.rider.logic.World;

import java.util.LinkedList;
import java.util.List;

public class CoinPool {
	public static final int MAX_COINS = 150;

	public List<Coin> freeList;
	public List<Coin> usedList;

	public CoinPool(World.plus20Show plus20show) {
		super();
		freeList = new LinkedList<Coin>();
		usedList = new LinkedList<Coin>();

		for (int i = 0; i < MAX_COINS; i++) {
			// All coins start at (-4, -4) until CoinSet.initSet positions them.
			Coin coin = new Coin(-4, -4, plus20show);

			freeList.add(coin);
		}
	}

	/**
	 * Empties usedList from the head, calling init on each coin before it returns to freeList.
	 * Afterwards all MAX_COINS coins are free again.
	 */
	public void init() {
		Coin coinTemp;
		while (!usedList.isEmpty()) {
			coinTemp = usedList.remove(0);
			coinTemp.init();
			freeList.add(coinTemp);
		}
	}
}
