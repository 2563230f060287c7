/*
 * Stores and reads game settings as key/value pairs in one named libGDX Preferences store, through
 * static typed setters and getters. Keys are the string constants below; each setter writes and
 * flushes at once, and each getter returns the stored value or the given default when the key is
 * absent.
 */
package com.brilevel.rider.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesBean {

	
	static Preferences preferences;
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

		// Runs on first use of the class, so Gdx.app must already be set up by then, or class
		// loading fails.
		preferences = Gdx.app.getPreferences("neonpref");

	}

	public static void setIntegerPreference(String preference, int value) {
		preferences.putInteger(preference, value);
		// Flushing after each put persists the value immediately, at the cost of a write per call.
		preferences.flush();
	}

	public static int getIntegerPreferences(String preference, int defaultValue) {
		int result = preferences.getInteger(preference, defaultValue);
		preferences.flush();
		return result;
	}
	
	public static void setFloatPreference(String preference, float value) {
		preferences.putFloat(preference, value);
		preferences.flush();
	}

	public static float getFloatPreferences(String preference, float defaultValue) {
		float result = preferences.getFloat(preference, defaultValue);
		preferences.flush();
		return result;
	}

	public static void setBooleanPreference(String preference, boolean value) {
		preferences.putBoolean(preference, value);
		preferences.flush();
	}

	public static boolean getBooleanPreferences(String preference,
			boolean defaultValue) {
		// Logs every key read to standard output.
		System.out
				.println("PreferencesBean->getBooleanPreferences  " + preference);
		boolean result = preferences.getBoolean(preference, defaultValue);
		preferences.flush();
		return result;
	}

	

}
