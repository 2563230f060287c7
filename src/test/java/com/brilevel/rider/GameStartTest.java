/*
 * Checks start-up: asset loading and the main menu's music, the back key on the menu, and coins
 * and unlocked power-ups kept in preferences from one game to the next. Each test body runs on the
 * game thread through GameHarness.run.
 */
package com.brilevel.rider;

import static com.brilevel.rider.GameHarness.game;
import static com.brilevel.rider.GameHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import com.brilevel.rider.objects.PowerUpCollectible.PowerUpState;
import com.brilevel.rider.screen.MainMenu;
import com.brilevel.rider.utils.PreferencesBean;

public class GameStartTest {

	@Before
	public void start() throws Exception {
		GameHarness.start();
	}

	@Test
	public void loadsEveryAssetAndOpensMainMenuWithMusic() throws Exception {
		run(() -> {
			game.setScreen(new MainMenu(game));
			GameHarness.frames(1);
			assertNotNull(Assets.help2);
			assertNotNull(Assets.restartbtnclick);
			assertNotNull(Assets.fontGameOver);
			// A set last frame in the glow animation shows the whole frame array was filled.
			assertNotNull(Assets.powerUpAnimation.keyFrames[Assets.POWER_UP_GLOW_ANIMATION_PNGS - 1]);
			assertTrue(game.getCurrentScreen() instanceof MainMenu);
			assertTrue(Assets.menu.isPlaying());
			return null;
		});
	}

	@Test
	public void backKeyOnMainMenuFinishes() throws Exception {
		// The spy keeps the real resolver's behaviour, but mfinish is stubbed to do nothing, so
		// the call is only recorded.
		ActionResolver resolver = spy(GameHarness.resolver);
		doNothing().when(resolver).mfinish();
		NeonRider.actionResolver = resolver;
		try {
			run(() -> {
				game.setScreen(new MainMenu(game));
				GameHarness.back();
				return null;
			});
			// This is checked after run returns, because back() ran on the game thread inside the
			// block.
			verify(resolver).mfinish();
		} finally {
			// Puts the shared resolver back for later tests.
			NeonRider.actionResolver = GameHarness.resolver;
		}
	}

	@Test
	public void rewardedCoinsAreAddedAndStored() throws Exception {
		run(() -> {
			Game.NoOfCoins = 100;
			// The reward adds to the static total and writes it to the preferences at once: 100 +
			// 40 = 140 in both places.
			GameHarness.resolver.giveCoinsAsReward(40);
			assertEquals(140, Game.NoOfCoins);
			assertEquals(140, PreferencesBean.getIntegerPreferences(PreferencesBean.coins, 0));
			return null;
		});
	}

	@Test
	public void coinsSavedOnPauseAreReadBackByTheNextGame() throws Exception {
		run(() -> {
			game.setScreen(new MainMenu(game));
			Game.NoOfCoins = 1234;
			// pause writes NoOfCoins to the coins preference; setting the total to zero next
			// proves that create reads it back.
			game.pause();
			Game.NoOfCoins = 0;
			new NeonRider(null).create();
			// Binds the back key on the real input to the harness game again, so later back()
			// calls reach its screens.
			GameHarness.realInput.setInputProcessor(new com.brilevel.rider.utils.TouchProcessor(game));
			assertEquals(1234, Game.NoOfCoins);
			return null;
		});
	}

	@Test
	public void aPowerUpBoughtInAnEarlierRunIsUnlockedByTheNextGame() throws Exception {
		run(() -> {
			try {
				// create reads the key "unlockedPower" plus the index, so index 1 here is the
				// SHIELD state.
				PreferencesBean.setBooleanPreference("unlockedPower1", true);
				PowerUpState.SHIELD.setUnlocked(false);
				new NeonRider(GameHarness.resolver).create();
				assertTrue(PowerUpState.SHIELD.isUnlocked());
			} finally {
				// Both the preference and the static unlock flag are reset, because each outlives
				// the test.
				PreferencesBean.setBooleanPreference("unlockedPower1", false);
				PowerUpState.SHIELD.setUnlocked(false);
			}
			return null;
		});
	}
}
