package com.brilevel.rider.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * This class represents a generic Progress Animation that starts from the
 * top-left corner till the bottom right corner. Supports both horizontal and
 * vertical animations. (Just pass in the appropriate region)
 */
public class ProgressAnimation {

	/**
	 * This is the variable that contains the image that you want the Progress
	 * animation to be drawn on
	 */
	TextureRegion baseRegion;

	/**
	 * This is the variable that contains the image that will actually be
	 * animated. (The image that starts from top-left corner, and draws itself
	 * progressively till bottom-right corner)
	 */
	TextureRegion maskRegion;

	/**
	 * Sprite containing the progress animation
	 */
	Sprite maskSprite;

	/** The amount of time (in seconds) the animation will take to complete. */
	float animationTime;

	/** Current animation time */

	float stateTime;

	/** Used for slicing region into small ones */
	TextureRegion returnedRegion[][];

	/** If the animation is horizontal or vertical */
	boolean isHorizontal;

	/** The offset values for drawing Mask Region on base Region */
	int offsetX;
	int offsetY;

	/** The width and height of the Mask Texture, or Mask Region */
	int orgWidth;
	int orgHeight;

	/** The width and height of the split Regions */
	int splitWidth;
	int splitHeight;

	/**
	 * The index values so that it knows up to what extent of the animation to
	 * draw this is the state of the animation, instead of using a time
	 * variable, cause time variable can fnd up going over to the next segment
	 * of the animation whereas an index value cant un-necessarily go past the
	 * animation
	 */
	int indexX;
	int indexY;

	/** The amount of delay for a progress region for it to get drawn */
	float frameDuration;

	/** The length of index is horizontal or vertical depending on animation */
	int length;
	/** Determines whether progress will increase up or down */
	boolean isFill;
	/**
	 * Constructor
	 * 
	 * @param baseRegion
	 *            Region on which the progressAnimation will be drawn on
	 * @param maskRegion
	 *            Region that contains the "top-left to bottom-right" progress
	 *            animation
	 * @param _animationTime
	 *            time taken for the animation to complete itself
	 * @param _isHorizontal
	 *            horizontal animation or vertical animation
	 * @param isFilled
	 *            whether a vertical progress increases or decreases
	 */
	public ProgressAnimation(TextureRegion baseRegion,
			TextureRegion maskRegion, float _animationTime,
			boolean _isHorizontal, boolean isFilled) {

		animationTime = _animationTime;
		this.maskRegion = maskRegion;
		this.baseRegion = baseRegion;
		isHorizontal = _isHorizontal;

		orgWidth = this.maskRegion.getRegionWidth();
		orgHeight = this.maskRegion.getRegionHeight();

		// Centers the mask on the base using integer halves, e.g. base 100 wide and mask 60 give
		// offsetX 20.
		if (this.baseRegion != null) {
			// The following two statements assumes that the drawing position is
			// relative at center
			
			offsetX = this.baseRegion.getRegionWidth() / 2 - orgWidth / 2;
			offsetY = this.baseRegion.getRegionHeight() / 2 - orgHeight / 2;
		}

		if (_isHorizontal) {
			splitWidth = 1;
			splitHeight = orgHeight;

			indexY = 0;
			// One 1-pixel slice per column, each shown for animationTime/orgWidth seconds, e.g. 2
			// s over 200 px gives 0.01 s.
			frameDuration = _animationTime / orgWidth;
		} else {
			splitWidth = orgWidth;
			splitHeight = 1;

			indexX = 0;
			frameDuration = _animationTime / orgHeight;
		}

		// Horizontal mode yields one row of orgWidth slices indexed [0][i]; vertical mode yields
		// orgHeight rows of one slice indexed [i][0]. The fixed index stays 0.
		returnedRegion = this.maskRegion.split(splitWidth, splitHeight);

		length = isHorizontal ? orgWidth : orgHeight;
		isFill = isFilled;
	}

	/**
	 * Constructor
	 * 
	 * @param baseRegion
	 *            Region on which the progressAnimation will be drawn on
	 * @param maskRegion
	 *            Region that contains the "top-left to bottom-right" progress
	 *            animation
	 * @param _isHorizontal
	 *            horizontal animation or vertical animation
	 */
	public ProgressAnimation(TextureRegion baseRegion,
			TextureRegion maskRegion, boolean _isHorizontal) {
		// Leaves animationTime and frameDuration at 0 and isFill false; drawProgressLoad does not
		// read them.
		this.maskRegion = maskRegion;
		this.baseRegion = baseRegion;
		isHorizontal = _isHorizontal;

		orgWidth = this.maskRegion.getRegionWidth();
		orgHeight = this.maskRegion.getRegionHeight();

		if (this.baseRegion != null) {
			// The following two statements assumes that the drawing position is
			// relative at center
			offsetX = this.baseRegion.getRegionWidth() / 2 - orgWidth / 2;
			offsetY = this.baseRegion.getRegionHeight() / 2 - orgHeight / 2;
		}

		if (_isHorizontal) {
			splitWidth = 1;
			splitHeight = orgHeight;

			indexY = 0;
		} else {

			splitWidth = orgWidth;
			splitHeight = 1;

			indexX = 0;
		}

		returnedRegion = this.maskRegion.split(splitWidth, splitHeight);

		length = isHorizontal ? orgWidth : orgHeight;
	}

	/**
	 * Draws progress Animation, if the animation is complete it will just draw
	 * the full mask region
	 * 
	 * @param spriteBatch
	 *            SpriteBatch that renders the image you're planning to draw on
	 *            with region as base
	 * @param x
	 *            x position of where to draw
	 * @param y
	 *            y position of where to draw
	 * @param deltaTime
	 *            time between each frame
	 */
	public void drawProgress(SpriteBatch spriteBatch, float x, float y,
			float deltaTime) {
		// The base is drawn first at x,y so the slices, shifted by the offsets, land on top.
		if (baseRegion != null) {
			spriteBatch.draw(baseRegion, x, y);
		}

		if (isHorizontal) {
			indexX = calculateIndex(indexX);
			for (int i = 0; i < indexX; i++) {
				spriteBatch.draw(returnedRegion[indexY][i], i + x + offsetX,
						offsetY + y);

			}
		} else {
			indexY = calculateIndex(indexY);
			// Increase the progress from 0% -100%
			if (isFill) {
				for (int i = 0; i < indexY; i++) {
					spriteBatch.draw(returnedRegion[i][indexX], offsetX + x, i
							+ y + offsetY);
				}
			}
			// Decrease the progress from 100% to 0%
			else {
				// Draws rows from orgHeight-1 down to indexY+1, so the drawn band shrinks as
				// indexY grows.
				for (int i = orgHeight - 1; i > indexY; i--) {
					spriteBatch.draw(returnedRegion[orgHeight - i][indexX],
							offsetX + x, offsetY + i + y);
				}
			}
		}

		// Time advances after drawing, so the first call after a restart draws with stateTime 0,
		// which is no slices.
		stateTime += deltaTime;

	}

	/**
	 * Draw the progress based on currentProgress value which is a percentage of
	 * the whole progress (0.0 to 1.0). Basically 0.75f means that the progress
	 * is 75% completed.
	 * 
	 * @param spriteBatch
	 *            SpriteBatch that renders the image you're planning to draw on
	 *            with region as base
	 * @param x
	 *            x position of where to draw
	 * @param y
	 *            y position of where to draw
	 * @param variance
	 *            The distance from the base image.
	 * @param currentProgress
	 *            The percentage of the progress being completed (0.0 to 1.0)
	 */

	public void drawProgressLoad(SpriteBatch spriteBatch, float x, float y,
			float variance, float currentProgress) {

		if (baseRegion != null) {
			spriteBatch.draw(baseRegion, x, y);
		}

		if (isHorizontal) {
			indexX = calculateLoadIndex(currentProgress);
			for (int i = 0; i < indexX; i++) {
				spriteBatch.draw(returnedRegion[indexY][i], i + x + offsetX,
						offsetY + y + variance);

			}
		} else {
			indexY = calculateLoadIndex(currentProgress);
			// Increase the progress from 0% -100%

			for (int i = 0; i < indexY; i++) {
				spriteBatch.draw(returnedRegion[i][indexX], offsetX + x
						+ variance, i + y + offsetY);
			}

		}

	}

	/**
	 * Calculates the index of the current region based on the state time
	 */
	int calculateIndex(int index) {
		// The argument is ignored; the index comes from stateTime alone, e.g. 0.5 s at 0.01 s per
		// slice gives 50, capped at length.
		index = (int) (stateTime / frameDuration);
		return Math.min(length, index);
	}

	/**
	 * Calculates the current index based on this variable
	 * 
	 * @param currentProgress
	 *            The percentage of completition(0.0 to 1.0f)
	 */
	int calculateLoadIndex(float currentProgress) {
		// For example, 0.75 of length 200 gives 150; progress 1 gives length, so every slice is
		// drawn, and negative progress gives a negative index, so nothing is drawn.
		int index = (int) (length * currentProgress);
		return Math.min(length, index);
	}

	
	public int currentIndex(){
		return isHorizontal ? indexX : indexY;
	}
	
	/** Checks whether the animation is completed */
	public boolean isAnimationCompleted(int reducedFrames) {
		boolean toReturn = true;
		if (isHorizontal) {
			// Complete once the index reaches length-1-reducedFrames, e.g. length 200 and
			// reducedFrames 10 need index 189.
			toReturn = indexX < (length - 1 - reducedFrames) ? false : true;
		} else {
			toReturn = indexY < (length - 1 - reducedFrames) ? false : true;
		}
		return toReturn;
	}

	/** Restarts the animation by setting the state time to zero */
	public void restartAnimation() {
		// Only the time resets; indexX and indexY keep their old values until the next
		// drawProgress call recomputes them.
		stateTime = 0.0f;
	}
}
