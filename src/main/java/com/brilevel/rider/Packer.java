/*
 * Offline tool that packs each screen's sprite folder into a texture atlas with libGDX
 * TexturePacker2.
 */
package com.brilevel.rider;

import com.badlogic.gdx.tools.imagepacker.TexturePacker2;

public class Packer {

	public static void pack(String input, String output, String packFileName) {
		TexturePacker2.Settings settings = new TexturePacker2.Settings();
		settings.stripWhitespaceX = true;
		settings.stripWhitespaceY = true;
		// Strips transparent borders and keeps pages between 32 pixels wide and 1024 by 1024.
		settings.minWidth = 32;
		settings.maxWidth = 1024;
		settings.maxHeight = 1024;
		// Repacks only when the input images are newer than the existing pack.
		TexturePacker2.processIfModified(settings, input, output, packFileName);
		System.out.println("Packed " + output + packFileName);
		System.out.println();
		
	}

	public static void main(String[] args) {


		// Paths are relative to the working directory, so this must run from the folder holding
		// packerdata.
		pack("packerdata/pause", "data/gamedata/pause", "pausepack");
		pack("packerdata/carSelection", "data/gamedata/carSelection", "carSelectionPack");
		pack("packerdata/settingScreen", "data/gamedata/settingScreen", "settingScreenPack");
		pack("packerdata/trackSelection", "data/gamedata/trackSelection", "trackSelectionPack");
		pack("packerdata/powerup", "data/gamedata/powerUpSelection", "powerUpSelectionPack");
		pack("packerdata/gameOver", "data/gamedata/gameOver", "gameOverPack");
		pack("packerdata/mainMenu", "data/gamedata/mainMenu", "mainMenuPack");
		System.out.println("Done");
	}
}
