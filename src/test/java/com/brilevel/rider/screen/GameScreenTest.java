/*
 * Plays GameScreen through the real game loop, one test per rule. The rules are: starting by tap
 * and scoring, steering limits, hits and the one-second grace after a hit, game over, coins and
 * the magnet, coins far down the track, missiles and the weapon box, nitro, pickups, and the pause
 * overlay. Most tests begin with race(), which parks all traffic thousands of units ahead, so only
 * the cars a test places itself can touch the truck. Statics such as Missile.assetType, power-up
 * unlocks and the sound flag are set back by the tests that change them.
 */
package com.brilevel.rider.screen;

import static com.brilevel.rider.GameHarness.back;
import static com.brilevel.rider.GameHarness.frames;
import static com.brilevel.rider.GameHarness.framesUntil;
import static com.brilevel.rider.GameHarness.game;
import static com.brilevel.rider.GameHarness.input;
import static com.brilevel.rider.GameHarness.run;
import static com.brilevel.rider.GameHarness.tap;
import static com.brilevel.rider.GameHarness.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.when;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.GameHarness;
import com.brilevel.rider.coin.CoinMatrix;
import com.brilevel.rider.logic.World;
import com.brilevel.rider.objects.HealthCollectable;
import com.brilevel.rider.objects.HeroTruck;
import com.brilevel.rider.objects.Missile;
import com.brilevel.rider.objects.MissileCollectable;
import com.brilevel.rider.objects.Obstacle;
import com.brilevel.rider.objects.PowerUpCollectible;
import com.brilevel.rider.objects.PowerUpCollectible.PowerUpState;
import com.brilevel.rider.utils.PreferencesBean;

public class GameScreenTest {

	@Before
	public void start() throws Exception {
		GameHarness.start();
	}

	/**
	 * A run on the first car and track, started by a tap, with the traffic moved far ahead.
	 */
	static GameScreen race() {
		GameScreen screen = new GameScreen(game, 0, 0);
		game.setScreen(screen);
		// The first tap moves the screen from ready to running.
		tap(240, 400);
		for (int i = 0; i < screen.world.obstacles.size(); i++)
			screen.world.obstacles.get(i).changePosition(3, 5000 + 10 * i, 0);
		// Missile.assetType is static and other tests change it, so every race starts with weapon
		// 0.
		Missile.assetType = 0;
		return screen;
	}

	@Test
	public void tapStartsTheRunAndScoreAndSpeedRise() throws Exception {
		run(() -> {
			GameScreen screen = new GameScreen(game, 0, 0);
			game.setScreen(screen);
			frames(5);
			assertEquals(GameScreen.GAME_READY, screen.state);
			tap(240, 400);
			assertEquals(GameScreen.GAME_RUNNING, screen.state);
			World w = screen.world;
			// The truck must pass y = 10 within 600 frames, which is 10 s at 1/60 s each.
			assertTrue(framesUntil(() -> w.truck.position.y > 10, 600));
			assertTrue(screen.sCount > 0);
			assertTrue(w.thetaNeedle < 90);
			// Score is three points per unit of distance plus the pass bonus: at y = 10.5 with
			// passScore 100 it is 31 + 100 = 131.
			assertEquals((int) (w.truck.position.y * 3) + w.passScore, w.totalScore);
			for (int i = 1; i < w.obstacles.size(); i++)
				w.obstacles.get(i).changePosition(3, 5000 + 10 * i, 0);
			// One car sits 2 units behind the truck, so the next frame counts it as passed for 100
			// points.
			w.obstacles.get(0).changePosition(3, w.truck.position.y - 2, 0);
			int passScore = w.passScore;
			frames(1);
			assertEquals(passScore + 100, w.passScore);
			return null;
		});
	}

	@Test
	public void arrowsSteerAndTheTruckStaysOnTheRoad() throws Exception {
		run(() -> {
			HeroTruck truck = race().world.truck;
			float half = HeroTruck.TRUCK_WIDTH[0] / 2;
			when(input.isKeyPressed(Keys.LEFT)).thenReturn(true);
			// Holding left brings the truck's centre to half its width inside x = 2, the road's
			// left limit. Five more frames show it stays clamped there.
			assertTrue(framesUntil(() -> truck.position.x == 2 + half, 600));
			frames(5);
			assertEquals(2 + half, truck.position.x, 0);
			reset(input);
			when(input.isKeyPressed(Keys.RIGHT)).thenReturn(true);
			// With the left key cleared, holding right drives the centre to 10 minus half the
			// width.
			assertTrue(framesUntil(() -> truck.position.x == 10 - half, 600));
			return null;
		});
	}

	@Test
	public void aHitCostsOneLifeThenTheTruckCannotBeHitForASecondAndAShieldStopsTheLoss() throws Exception {
		run(() -> {
			World w = race().world;
			HeroTruck truck = w.truck;
			Obstacle obstacle = w.obstacles.get(0);
			// A car 1.3 units to the right and 0.5 ahead puts the truck against its left strip, so
			// this counts as a hit from the left.
			obstacle.changePosition(truck.position.x + 1.3f, truck.position.y + 0.5f, 0);
			frames(1);
			assertEquals(truck.maxLife - 1, truck.life);
			assertFalse(truck.canCollide);
			assertTrue(truck.hitLeft);
			assertEquals(2, obstacle.stateObstacle);
			float pushedFrom = obstacle.position.x;
			frames(2);
			// The car moves right because hitCarFromLeft gave it a positive push.
			assertTrue(obstacle.position.x > pushedFrom);

			// A second car on the other side hits at once but costs nothing, because canCollide
			// stays false during the grace second.
			w.obstacles.get(1).changePosition(truck.position.x - 1.3f, truck.position.y + 0.5f, 0);
			frames(1);
			assertEquals(truck.maxLife - 1, truck.life);
			// Moving collisionTime back 1001 ms ends the grace. With a fresh shield, and
			// powerUPStateTime 0 so it does not expire, the right-side hit registers but costs no
			// life.
			truck.collisionTime -= 1001;
			truck.powerUpState = PowerUpState.SHIELD;
			w.powerUPStateTime = 0;
			frames(1);
			assertTrue(truck.hitRight);
			assertEquals(truck.maxLife - 1, truck.life);
			return null;
		});
	}

	@Test
	public void atLifeZeroTheRunEndsInGameOverWithItsScoreAndCoins() throws Exception {
		run(() -> {
			World w = race().world;
			frames(30);
			w.numOfCoins = 7;
			w.truck.life = 1;
			// With one life left, a side hit brings life to 0.
			w.obstacles.get(0).changePosition(w.truck.position.x + 1.3f, w.truck.position.y + 0.5f, 0);
			frames(1);
			assertEquals(0, w.truck.life);
			// The run ends over the next frames. The score is read after one frame, and after
			// another the current screen is a GameOverScreen holding that same score and the run's
			// 7 coins.
			frames(1);
			String score = w.score;
			frames(1);
			assertTrue(w.truck.accident);
			GameOverScreen over = (GameOverScreen) game.getCurrentScreen();
			assertEquals(score, over.score);
			assertEquals(7, over.noOfCoins);
			return null;
		});
	}

	@Test
	public void coinsAreCountedAndAMagnetPullsThemInUntilItEnds() throws Exception {
		run(() -> {
			World w = race().world;
			HeroTruck truck = w.truck;
			// A TICK pattern is laid 2 units ahead and shifted 1.25 left, in the truck's path; a
			// collected coin leaves at least one tween running.
			w.coinManger.generateCoins(truck.position.x - 1.25f, truck.position.y + 2, CoinMatrix.CoinPattern.TICK);
			assertTrue(framesUntil(() -> w.numOfCoins > 0, 600));
			assertTrue(w.tweenManager.size() > 0);

			// The magnet is unlocked for this test only and locked again in finally.
			PowerUpState.MAGNET.setUnlocked(true);
			try {
				w.collectibles.add(0, new PowerUpCollectible(truck.position.x, truck.position.y + 1, 0));
				frames(1);
				assertEquals(PowerUpState.MAGNET, truck.powerUpState);
				assertTrue(w.showPowerUpTakenAnimation);
				int coins = w.numOfCoins;
				// A CROSS is laid at x = 2.5 and not in front of the truck, yet the magnet must
				// still pull in at least nine of its coins.
				w.coinManger.generateCoins(2.5f, truck.position.y + 5, CoinMatrix.CoinPattern.CROSS);
				assertTrue(framesUntil(() -> w.numOfCoins >= coins + 9, 600));
				// Up to 6000 frames, 100 s, are allowed for the magnet to run out. On the frame
				// after it does, update clears the taken animation.
				assertTrue(framesUntil(() -> truck.powerUpState == PowerUpState.NORMAL, 6000));
				frames(1);
				assertFalse(w.showPowerUpTakenAnimation);
			} finally {
				PowerUpState.MAGNET.setUnlocked(false);
			}
			return null;
		});
	}

	@Test
	public void coinsKeepComingFarIntoALongRace() throws Exception {
		run(() -> {
			GameScreen screen = race();
			World w = screen.world;
			HeroTruck truck = w.truck;
			for (Obstacle obstacle : w.obstacles)
				obstacle.changePosition(3, 100000, 0);
			truck.position.x = 6;
			// Drawing is skipped on the way out: coins are placed, collected and freed in update.
			while (truck.position.y < 5000)
				screen.update(1 / 60f);
			int coins = w.numOfCoins;
			// Coins must still appear and be collected within 3000 more frames, 50 s, past y =
			// 5000.
			assertTrue(framesUntil(() -> w.numOfCoins > coins, 3000));
			return null;
		});
	}

	@Test
	public void leftTapFiresTheSelectedMissileAndTheWeaponBoxCyclesToTheBeam() throws Exception {
		run(() -> {
			World w = race().world;
			HeroTruck truck = w.truck;
			Obstacle target = w.obstacles.get(0);
			target.changePosition(truck.position.x, truck.position.y + 8, 0);
			int passScore = w.passScore;
			// A left-half tap fires weapon 0, and its count drops from 5 to 4. The missile then
			// hits the car 8 units ahead, scores 100 and is removed.
			tap(100, 400);
			assertEquals(4, w.numOfMissiles[0]);
			assertTrue(framesUntil(() -> target.stateObstacle == 1, 600));
			assertEquals(passScore + 100, w.passScore);
			assertTrue(w.missile.isEmpty());

			// With no shots left, a tap fires nothing and the count stays at 0.
			w.numOfMissiles[0] = 0;
			tap(100, 400);
			assertTrue(w.missile.isEmpty());
			assertEquals(0, w.numOfMissiles[0]);

			// Each tap on the weapon box at (80, 30) steps the selection from 0 up to 3 and then
			// wraps to 0.
			for (int expected : new int[] { 1, 2, 3, 0, 1, 2, 3 }) {
				tap(80, 30);
				assertEquals(expected, Missile.assetType);
			}
			// After the seven taps the beam, type 3, is selected. Both cars, 3.5 and 6.5 ahead,
			// are hit when it fires, 200 points at once, and further frames add nothing.
			w.obstacles.get(0).changePosition(truck.position.x, truck.position.y + 3.5f, 0);
			w.obstacles.get(1).changePosition(truck.position.x, truck.position.y + 6.5f, 0);
			passScore = w.passScore;
			tap(100, 400);
			assertEquals(4, w.numOfMissiles[3]);
			assertEquals(passScore + 200, w.passScore);
			frames(5);
			assertEquals(passScore + 200, w.passScore);
			// The beam ends on its own within 600 frames.
			assertTrue(framesUntil(() -> w.missile.isEmpty(), 600));
			assertTrue(w.missile.isEmpty());
			Missile.assetType = 0;
			return null;
		});
	}

	@Test
	public void holdingTheRightHalfBoostsAfterHalfASecond() throws Exception {
		run(() -> {
			GameScreen screen = race();
			HeroTruck truck = screen.world.truck;
			// A fresh press on the right half does not boost: nitroState stays 5.
			touch(400, 400, true);
			frames(1);
			assertEquals(5, truck.nitroState);
			// Moving timeStart 600 ms back makes the hold last over half a second. nitroState 4
			// then lets the speed rise past MAX_VELOCITY toward NITRO_VELOCITY.
			screen.timeStart -= 600;
			touch(400, 400, false);
			truck.velocity.y = HeroTruck.MAX_VELOCITY;
			frames(5);
			assertEquals(4, truck.nitroState);
			assertTrue(truck.velocity.y > HeroTruck.MAX_VELOCITY);
			// Releasing the touch returns nitroState to 5 on the next frame.
			reset(input);
			frames(1);
			assertEquals(5, truck.nitroState);
			return null;
		});
	}

	@Test
	public void healthAndMissilePickupsDoWhatTheySay() throws Exception {
		run(() -> {
			World w = race().world;
			HeroTruck truck = w.truck;
			truck.life = truck.maxLife - 1;
			// A pickup 1 unit ahead of the truck is touched on the next frame.
			w.collectibles.add(0, new HealthCollectable(truck.position.x, truck.position.y + 1));
			frames(1);
			assertEquals(truck.maxLife, truck.life);
			// A second health pickup at full life leaves life at maxLife.
			w.collectibles.add(0, new HealthCollectable(truck.position.x, truck.position.y + 1));
			frames(1);
			assertEquals(truck.maxLife, truck.life);
			int shots = w.numOfMissiles[2];
			// A type-2 missile pickup adds SHOTS_PER_PICKUP, which is 5 shots.
			w.collectibles.add(0, new MissileCollectable(truck.position.x, truck.position.y + 1, 2));
			frames(1);
			assertEquals(shots + 5, w.numOfMissiles[2]);
			return null;
		});
	}

	@Test
	public void pauseOverlayResumesRestartsTogglesSoundAndGoesToMenu() throws Exception {
		run(() -> {
			try {
				GameScreen screen = race();
				// (25, 775) is the pause button near the top-left corner and (240, 495) resumes.
				// The back key switches between paused and running.
				tap(25, 775);
				assertEquals(GameScreen.GAME_PAUSED, screen.state);
				tap(240, 495);
				assertEquals(GameScreen.GAME_RUNNING, screen.state);
				back();
				assertEquals(GameScreen.GAME_PAUSED, screen.state);
				back();
				assertEquals(GameScreen.GAME_RUNNING, screen.state);

				tap(25, 775);
				// (240, 180) toggles the sound, and each toggle is saved under soundOn at once;
				// the flag and the preference are checked before and after the second tap.
				tap(240, 180);
				boolean soundOn = Assets.soundOn;
				assertEquals(soundOn, PreferencesBean.getBooleanPreferences("soundOn", !soundOn));
				tap(240, 180);
				assertEquals(!soundOn, Assets.soundOn);
				assertEquals(!soundOn, PreferencesBean.getBooleanPreferences("soundOn", soundOn));

				// (240, 395) restarts with a new GameScreen in the ready state.
				tap(240, 395);
				GameScreen restarted = (GameScreen) game.getCurrentScreen();
				assertNotSame(screen, restarted);
				assertEquals(GameScreen.GAME_READY, restarted.state);
				tap(240, 400);
				restarted.world.numOfCoins = 3;
				// Back pauses the restarted run, and (240, 295) leaves for the main menu, adding
				// the run's 3 coins to the starting total.
				back();
				tap(240, 295);
				assertTrue(game.getCurrentScreen() instanceof MainMenu);
				assertEquals(restarted.startingCoins + 3, Game.NoOfCoins);
			} finally {
				// Sound is turned back on in both the flag and the preference, whatever state the
				// toggles left.
				Assets.soundOn = true;
				PreferencesBean.setBooleanPreference("soundOn", true);
			}
			return null;
		});
	}
}
