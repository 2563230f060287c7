/*
 * Thin wrappers around Rectangle.overlaps and Rectangle.contains, for box-against-box and
 * point-in-box tests.
 */
package com.brilevel.rider.utils;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {

	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		return r1.overlaps(r2);
	}

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.contains(x, y);
	}
}
