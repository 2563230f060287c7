/*
 * Drives the menu screens through GameHarness: each test shows a screen, taps screen coordinates,
 * then checks which screen is current, the coin balance and the stored preferences. Every test
 * body runs inside run(). Tests that change static state (coins, unlocked flags, sound settings,
 * the action resolver) set it first and restore part of it in finally blocks, so later tests see
 * the same values.
 */
package com.brilevel.rider.screen;

import static com.brilevel.rider.GameHarness.back;
import static com.brilevel.rider.GameHarness.frames;
import static com.brilevel.rider.GameHarness.game;
import static com.brilevel.rider.GameHarness.run;
import static com.brilevel.rider.GameHarness.tap;
import static com.brilevel.rider.GameHarness.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import com.brilevel.rider.ActionResolver;
import com.brilevel.rider.Assets;
import com.brilevel.rider.Game;
import com.brilevel.rider.GameHarness;
import com.brilevel.rider.NeonRider;
import com.brilevel.rider.objects.PowerUpCollectible.PowerUpState;
import com.brilevel.rider.utils.PreferencesBean;

public class MenuScreensTest {

	@Before
	public void start() throws Exception {
		GameHarness.start();
	}

	/**
	 * Sets the screen, advances two frames before any tap, and returns the same instance so tests
	 * can compare it with assertSame.
	 */
	static <T extends Screen> T show(T screen) {
		game.setScreen(screen);
		frames(2);
		return screen;
	}

	static Screen current() {
		return game.getCurrentScreen();
	}

	@Test
	public void mainMenuOpensHelpTheShopsAndSettingsAndRaceShowsHelpOnTheFirstRunOnly() throws Exception {
		run(() -> {
			// With the first-run flag set, the race button at (240, 465) opens help once and
			// clears the flag; the next press reaches car selection.
			PreferencesBean.setBooleanPreference(PreferencesBean.firstRun, true);
			show(new MainMenu(game));
			tap(130, 160);
			assertTrue(current() instanceof HelpScreen);
			show(new MainMenu(game));
			tap(240, 465);
			assertTrue(current() instanceof HelpScreen);
			assertFalse(PreferencesBean.getBooleanPreferences(PreferencesBean.firstRun, true));
			show(new MainMenu(game));
			tap(240, 465);
			assertTrue(current() instanceof CarSelection);
			show(new MainMenu(game));
			tap(350, 160);
			assertTrue(current() instanceof SettingScreen);
			show(new MainMenu(game));
			tap(240, 335);
			assertTrue(current() instanceof PowerUpScreen);
			return null;
		});
	}

	@Test
	public void helpPagesOnAndBack() throws Exception {
		run(() -> {
			HelpScreen help = show(new HelpScreen(game, false));
			// One tap at (405, 670) keeps the same help screen current; the first back stays on it
			// and the second back leaves for the main menu.
			tap(405, 670);
			back();
			assertSame(help, current());
			back();
			assertTrue(current() instanceof MainMenu);
			help = show(new HelpScreen(game, false));
			tap(405, 670);
			assertSame(help, current());
			// A second tap at (405, 670) goes on to car selection, as does a single tap at (75,
			// 670).
			tap(405, 670);
			assertTrue(current() instanceof CarSelection);
			show(new HelpScreen(game, false));
			tap(75, 670);
			assertTrue(current() instanceof CarSelection);
			return null;
		});
	}

	@Test
	public void carShopWalksBuysAndGoesOnWithAnUnlockedCar() throws Exception {
		run(() -> {
			// Locks cars 1 to 3; car 0 is not reset, so the go button can be tested on a locked
			// and an unlocked car.
			for (int i = 1; i < 4; i++)
				PreferencesBean.setBooleanPreference("unlockedCar" + i, false);
			// Buying car 1 takes the balance from 6000 to 1000, so it costs 5000, and the test
			// expects 1000 to be too little for car 2.
			Game.NoOfCoins = 6000;
			CarSelection cars = show(new CarSelection(game));
			// The carousel moves 480 per car: left at the first car stays at 0, and four right
			// taps stop at 3 * 480 = 1440, so it clamps at four cars.
			tap(45, 380);
			assertEquals(0, cars.lerpLargeTrucks.x, 0);
			for (int i = 0; i < 4; i++)
				tap(435, 380);
			assertEquals(3 * 480, cars.lerpLargeTrucks.x, 0);
			// After 120 frames, initLargeTrucks has followed the lerp target to within 1.
			frames(120);
			assertEquals(3 * 480, cars.initLargeTrucks.x, 1);
			tap(45, 380);
			tap(45, 380);
			assertEquals(480, cars.lerpLargeTrucks.x, 0);

			tap(240, 50);
			assertTrue(PreferencesBean.getBooleanPreferences("unlockedCar1", false));
			assertEquals(1000, Game.NoOfCoins);
			tap(435, 380);
			tap(240, 50);
			assertFalse(PreferencesBean.getBooleanPreferences("unlockedCar2", false));
			assertEquals(1000, Game.NoOfCoins);
			// Go at (410, 130) does nothing on locked car 2; one step left to car 1 lets it open
			// track selection.
			tap(410, 130);
			assertSame(cars, current());
			tap(45, 380);
			tap(410, 130);
			assertTrue(current() instanceof TrackSelectionScreen);

			show(new CarSelection(game));
			back();
			assertTrue(current() instanceof MainMenu);
			return null;
		});
	}

	@Test
	public void trackShopBuysAndRacesTheChosenCarOnAnUnlockedTrack() throws Exception {
		run(() -> {
			for (int i = 1; i < 4; i++)
				PreferencesBean.setBooleanPreference("unlockedTracks" + i, false);
			// Buying track 1 takes 3000 down to 500, so it costs 2500.
			Game.NoOfCoins = 3000;
			// The second argument is the chosen car, which comes back as the race's truckAssetType
			// of 1.
			show(new TrackSelectionScreen(game, 1));
			back();
			assertTrue(current() instanceof CarSelection);

			TrackSelectionScreen tracks = show(new TrackSelectionScreen(game, 1));
			tap(435, 380);
			tap(240, 50);
			assertTrue(PreferencesBean.getBooleanPreferences("unlockedTracks1", false));
			assertEquals(500, Game.NoOfCoins);
			tap(435, 380);
			tap(240, 50);
			assertFalse(PreferencesBean.getBooleanPreferences("unlockedTracks2", false));
			assertEquals(500, Game.NoOfCoins);
			// Go is ignored on locked track 2; after stepping back to track 1 the race starts with
			// car 1 on background 1.
			tap(400, 130);
			assertSame(tracks, current());
			tap(45, 380);
			tap(400, 130);
			GameScreen race = (GameScreen) current();
			assertEquals(1, race.truckAssetType);
			assertEquals(1, race.world.backGroundType);
			return null;
		});
	}

	@Test
	public void powerUpStoreBuysAPowerUpAndReturnsToTheMenu() throws Exception {
		run(() -> {
			// MAGNET's unlocked flag is held by an enum constant that outlives the test, so the
			// finally block relocks it even if an assertion fails.
			try {
				PreferencesBean.setBooleanPreference("unlockedPower0", false);
				PreferencesBean.setBooleanPreference("unlockedPower1", false);
				// The first purchase takes 6000 to 1000, so it costs 5000; shield then stays
				// locked with the balance unchanged.
				Game.NoOfCoins = 6000;
				show(new PowerUpScreen(game));
				tap(240, 50);
				assertTrue(PreferencesBean.getBooleanPreferences("unlockedPower0", false));
				assertTrue(PowerUpState.MAGNET.isUnlocked());
				assertEquals(1000, Game.NoOfCoins);
				tap(435, 380);
				tap(240, 50);
				assertFalse(PowerUpState.SHIELD.isUnlocked());
				assertEquals(1000, Game.NoOfCoins);
				tap(410, 130);
				assertTrue(current() instanceof MainMenu);
				show(new PowerUpScreen(game));
				back();
				assertTrue(current() instanceof MainMenu);
			} finally {
				PowerUpState.MAGNET.setUnlocked(false);
			}
			return null;
		});
	}

	@Test
	public void settingsSetAndStoreVolumesAndToggles() throws Exception {
		run(() -> {
			try {
				show(new SettingScreen(game));
				touch(140, 530, false);
				frames(1);
				touch(340, 380, false);
				frames(1);
				// The effects level shows in Assets at once; both levels are stored only after the
				// tap at (425, 745) returns to the menu.
				assertEquals(0.75f, Assets.sfxLevel, 0.01f);
				tap(425, 745);
				assertTrue(current() instanceof MainMenu);
				assertEquals(0.25f, PreferencesBean.getFloatPreferences("volumeLevel", 0), 0.01f);
				assertEquals(0.75f, PreferencesBean.getFloatPreferences("SFXLevel", 0), 0.01f);

				show(new SettingScreen(game));
				// The vibration tap flips whatever the current value is, so the test reads it
				// first.
				boolean vibration = SettingScreen.vibrationOn;
				tap(140, 240);
				assertEquals(!vibration, SettingScreen.vibrationOn);
				assertEquals(!vibration, PreferencesBean.getBooleanPreferences("vibrationOn", vibration));
				// Sound is forced on so the first tap turns it off and stops the menu music, and
				// the second starts it again.
				SettingScreen.soundOn = true;
				tap(340, 240);
				assertFalse(Assets.soundOn);
				assertFalse(PreferencesBean.getBooleanPreferences("soundOn", true));
				assertFalse(Assets.menu.isPlaying());
				tap(340, 240);
				assertTrue(Assets.menu.isPlaying());
			} finally {
				// Sound is restored in both statics and the stored preference.
				Assets.soundOn = SettingScreen.soundOn = true;
				PreferencesBean.setBooleanPreference("soundOn", true);
			}
			return null;
		});
	}

	@Test
	public void gameOverGoesToTheMenuRatesTheAppAndRestartsTheSameRace() throws Exception {
		// The spy lets verify check callRateApp; it is swapped in outside run and put back in the
		// outer finally.
		ActionResolver resolver = spy(GameHarness.resolver);
		NeonRider.actionResolver = resolver;
		try {
			run(() -> {
				// The last two arguments come back as the restarted race's truckAssetType of 2 and
				// backGroundType of 3.
				show(new GameOverScreen(game, "1234", 10, 5, 2, 3));
				tap(95, 115);
				assertTrue(current() instanceof MainMenu);
				show(new GameOverScreen(game, "1234", 10, 5, 2, 3));
				tap(240, 115);
				verify(resolver).callRateApp();
				tap(385, 115);
				GameScreen race = (GameScreen) current();
				assertEquals(2, race.truckAssetType);
				assertEquals(3, race.world.backGroundType);
				return null;
			});
		} finally {
			NeonRider.actionResolver = GameHarness.resolver;
		}
	}
}
