package com.brilevel.rider.utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Variety of tween functions that can be done on a Sprite. This class
 * implements the TweenAccessor interface of the Tween Engine.
 */

public class SpriteAccessor implements TweenAccessor<Sprite> {

	// //SPRITE TWEENS////

	/** Changes the sprite's position, not center. */
	public static final int POS_XY = 1;

	/** Changes the sprite's center position. */
	public static final int CPOS_XY = POS_XY + 1;

	/** Scales the sprite. */
	public static final int SCALE_XY = CPOS_XY + 1;

	/** Rotates the sprites around it's center */
	public static final int ROTATION = SCALE_XY + 1;

	/*** Opacity of the sprite. */
	public static final int OPACITY = ROTATION + 1;

	/** Tinting R/G and B. */
	public static final int TINT = OPACITY + 1;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {

		switch (tweenType) {

		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();

			return 2;

		case CPOS_XY:
			// The center ignores scale and origin, e.g. x 10 and width 40 give 30.
			returnValues[0] = target.getX() + (target.getWidth() / 2);
			returnValues[1] = target.getY() + (target.getHeight() / 2);

			return 2;

		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();

			return 2;

		case ROTATION:
			returnValues[0] = target.getRotation();

			return 1;

		case OPACITY:
			returnValues[0] = target.getColor().a;

			return 1;

		case TINT:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;

			return 3;

		default:
			// Unknown types trip this only when assertions are enabled; otherwise -1 is returned.
			assert false;
			return -1;

		}

	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {

		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			return;

		case CPOS_XY:
			// The inverse of the CPOS_XY read, turning a center back into the bottom-left
			// position.
			target.setPosition(newValues[0] - (target.getWidth() / 2),
					newValues[1] - (target.getHeight() / 2));
			return;

		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			return;

		case ROTATION:
			target.setRotation(newValues[0]);
			return;

		case OPACITY:
			// Only alpha changes; r, g and b are kept from the current color.
			Color c = target.getColor();
			c.set(c.r, c.g, c.b, newValues[0]);
			target.setColor(c);
			return;

		case TINT:
			c = target.getColor();
			c.set(newValues[0], newValues[1], newValues[2], c.a);
			target.setColor(c);
			return;

		default:
			assert false;
			return;

		}
	}
}
