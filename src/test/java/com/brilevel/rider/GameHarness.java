/*
 * Test helpers that drive the real game frame by frame. start launches the game once and waits for
 * the main menu. run executes a block of steps on the game's thread and returns its value. frames,
 * touch, tap and back feed that block frames and scripted input. Call start before run, and call
 * the other helpers only inside a run block, because they act on game and Gdx state directly.
 */
package com.brilevel.rider;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Assume;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.brilevel.rider.desktop.DesktopActionResolver;
import com.brilevel.rider.desktop.DesktopLauncher;
import com.brilevel.rider.screen.MainMenu;

/**
 * One real LwjglApplication, started as the launcher starts the game, serves every test. Steps run
 * on its thread with a mock Input in Gdx.input; coordinates are those of the 480x800 screen,
 * origin bottom left.
 */
public class GameHarness {
	public static NeonRider game;
	public static DesktopActionResolver resolver;
	public static Input input;
	static Input realInput;

	public static void start() throws Exception {
		String arch = System.getProperty("os.arch");
		// Skips the calling test, rather than failing it, when the JVM is not on a 64-bit x86
		// machine.
		Assume.assumeTrue("libGDX 0.9.9 ships x86 natives only", arch.equals("amd64") || arch.equals("x86_64"));
		// A second call returns at once, so every test class can call start in its setup.
		if (game != null)
			return;
		// Points user.home at a fresh temp directory, so the preferences tests write go there and
		// not to the real home.
		System.setProperty("user.home", Files.createTempDirectory("rider-home").toString());
		resolver = new DesktopActionResolver();
		game = new NeonRider(resolver);
		LwjglApplicationConfiguration config = DesktopLauncher.configuration();
		// With forceExit off, the application ending does not exit the test JVM.
		config.forceExit = false;
		new LwjglApplication(game, config);
		long end = System.currentTimeMillis() + 60000;
		// Polls every 100 ms until Gdx.app exists and the current screen, checked on the game
		// thread, is the main menu. After 60 seconds the assertion fails, so a stuck start becomes
		// a test failure.
		while (Gdx.app == null || !run(() -> game.getCurrentScreen() instanceof MainMenu)) {
			assertTrue("main menu within 60 s", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * Wraps the steps in a FutureTask, posts it to the game's own thread, then blocks the test
	 * thread up to 120 s for its result.
	 */
	public static <T> T run(Callable<T> steps) throws Exception {
		FutureTask<T> task = new FutureTask<T>(() -> {
			// Each frame of a step lasts 1/60 s, whatever the steps before took.
			Field deltaTime = Gdx.graphics.getClass().getDeclaredField("deltaTime");
			deltaTime.setAccessible(true);
			deltaTime.setFloat(Gdx.graphics, 1 / 60f);
			// The real input is kept, so back() can reach its processor and the finally block can
			// put it back.
			realInput = Gdx.input;
			// Every run gets a fresh mock, so stubs from one run never carry into the next.
			Gdx.input = input = mock(Input.class);
			try {
				return steps.call();
			} finally {
				Gdx.input = realInput;
			}
		});
		Gdx.app.postRunnable(task);
		try {
			return task.get(120, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// Unwraps the task's failure, so a failed assertion (an Error) or the step's exception
			// reaches JUnit as itself and not as an ExecutionException.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	/**
	 * Calls Game.render directly, n times; each call is one update and one present with the fixed
	 * 1/60 s delta.
	 */
	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	/**
	 * Renders frames until the condition holds, at most max of them.
	 */
	public static boolean framesUntil(BooleanSupplier condition, int max) {
		// The condition is checked first, so a condition already true renders no frame. The result
		// is false when max frames pass without the condition holding.
		for (int i = 0; i < max && !condition.getAsBoolean(); i++)
			game.render();
		return condition.getAsBoolean();
	}

	public static void touch(float x, float y, boolean justTouched) {
		// Turns the bottom-left y into the screen's top-left y: (240, 700) becomes screen (240,
		// 100).
		int sx = Math.round(x), sy = Math.round(800 - y);
		when(input.getX()).thenReturn(sx);
		when(input.getX(0)).thenReturn(sx);
		when(input.getY()).thenReturn(sy);
		when(input.getY(0)).thenReturn(sy);
		when(input.isTouched()).thenReturn(true);
		when(input.isTouched(0)).thenReturn(true);
		// justTouched true marks a new press and false a hold of one already down; isTouched is
		// true either way.
		when(input.justTouched()).thenReturn(justTouched);
	}

	public static void tap(float x, float y) {
		touch(x, y, true);
		frames(1);
		// Clears all stubs after the single frame, so the next frame sees no touch.
		reset(input);
	}

	public static void back() {
		// Goes to the processor on the real input, because Gdx.input holds the mock during a run.
		// ESCAPE is handled as the back key.
		realInput.getInputProcessor().keyDown(Keys.ESCAPE);
	}
}
