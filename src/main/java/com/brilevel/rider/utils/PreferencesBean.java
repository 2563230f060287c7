package com.brilevel.rider.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesBean {

	
	static Preferences level;
	public static String firstRun = "firstRun";
	// sound - vibration - music
	public static final String SFXLevel = "SFXLevel";
	public static final String volumeLevel = "volumeLevel";
	public static final String soundOn = "soundOn";
	public static final String vibrationOn = "vibrationOn";
	// car - track - coins unlocked
	public static final String unlockedCar = "unlockedCar";
	public static final String unlockedTracks = "unlockedTracks";
	public static final String coins = "coins";
	// num of coins
	public static final String numOfCoins = "numOfCoins";
	// power-ups unlocked
	public static final String unlockedPower = "unlockedPower";

	// static block for static methods
	static {

		// Runs once when the class is first used, so Gdx.app must already exist by then; every key
		// below is stored in this one "neonpref" store.
		level = Gdx.app.getPreferences("neonpref");

	}

	/**
	 * Each setter flushes immediately, so every value is persisted on its own without a separate
	 * save call.
	 */
	public static void setIntegerPreference(String preference, int value) {
		level.putInteger(preference, value);
		level.flush();
	}

	/**
	 * The second argument is returned when the key has never been stored.
	 */
	public static int getIntegerPreferences(String preference, int correspond) {
		int result = level.getInteger(preference, correspond);
		level.flush();
		return result;
	}
	
	public static void setFloatPreference(String preference, float value) {
		level.putFloat(preference, value);
		level.flush();
	}

	public static float getFloatPreferences(String preference, float correspond) {
		float result = level.getFloat(preference, correspond);
		level.flush();
		return result;
	}

	public static void setBooleanPreference(String preference, boolean value) {
		level.putBoolean(preference, value);
		level.flush();
	}

	public static boolean getBooleanPreferences(String preference,
			boolean correspond) {
		System.out
				.println("PreferencesBean->getBooleanPreferences  " + preference);
		boolean result = level.getBoolean(preference, correspond);
		level.flush();
		return result;
	}

	

}
