/*
 * Starts the game in a 480 by 800 desktop window with a desktop action resolver. GameHarness calls
 * configuration() too, and starts the same setup with forceExit turned off.
 */
package com.brilevel.rider.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.brilevel.rider.NeonRider;

public class DesktopLauncher {

	public static LwjglApplicationConfiguration configuration() {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Rider";
		config.width = 480;
		config.height = 800;
		// The 480x800 images are not powers of two.
		config.useGL20 = true;
		return config;
	}

	public static void main(String[] args) {
		new LwjglApplication(new NeonRider(new DesktopActionResolver()), configuration());
	}
}
