/*
 * Checks that Packer turns the PNGs in a folder into an atlas. Its regions are found by name, or
 * by name plus index for a file such as car_2. Each region's sprite bounds must equal the
 * rectangle where its opaque pixels sat on the 480x800 canvas.
 */
package com.brilevel.rider;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class PackerTest {

	/**
	 * A 480x800 transparent canvas with one opaque rectangle, origin bottom left.
	 */
	static void canvas(File file, int x, int y, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(480, 800, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.GREEN);
		// AWT's y runs down from the top, so the rectangle's top row is 800 - y - height: y = 120
		// and height = 80 give AWT row 600.
		g.fillRect(x, 800 - y - height, width, height);
		g.dispose();
		ImageIO.write(image, "png", file);
	}

	static void assertPlaced(Rectangle expected, TextureAtlas.AtlasRegion region) {
		// An AtlasSprite places the region at its offsets within the full original image, so its
		// bounding box shows where the pixels sat on the canvas.
		Rectangle bounds = new TextureAtlas.AtlasSprite(region).getBoundingRectangle();
		// Comparing the toString forms checks all four fields at once and shows both rectangles in
		// a failure message.
		assertEquals(expected.toString(), bounds.toString());
	}

	@Test
	public void packedRegionsAreFoundByNameAndIndexWhereTheirRectanglesSit() throws Exception {
		// The game is started first because loading a TextureAtlas makes textures, which need the
		// GL context on the game thread. The packing itself runs on the test thread.
		GameHarness.start();
		File in = Files.createTempDirectory("packer-in").toFile();
		File out = Files.createTempDirectory("packer-out").toFile();
		canvas(new File(in, "button.png"), 40, 120, 180, 80);
		canvas(new File(in, "car_2.png"), 160, 200, 160, 280);
		Packer.pack(in.getPath(), out.getPath(), "test");
		GameHarness.run(() -> {
			TextureAtlas atlas = new TextureAtlas(new FileHandle(new File(out, "test.atlas")));
			assertPlaced(new Rectangle(40, 120, 180, 80), atlas.findRegion("button"));
			assertPlaced(new Rectangle(160, 200, 160, 280), atlas.findRegion("car", 2));
			atlas.dispose();
			return null;
		});
	}
}
