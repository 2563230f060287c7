package com.brilevel.rider.utils;

/**
 * A generic animation class that can have key frames of any type (e.g.
 * Texture, TextureRegion, etc).
 * 
 * @param <T> type of the key frames
 */
public class GenericAnimation<T> {
	final float frameDuration;
	public final T[] keyFrames;

	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	public int frameNumber;

	public GenericAnimation(float frameDuration, T... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/**
	 * Shares the same keyFrames array rather than copying it.
	 */
	public GenericAnimation(GenericAnimation<T> spriteAnimation) {
		frameDuration = spriteAnimation.frameDuration;
		keyFrames = spriteAnimation.keyFrames;
	}

	/**
	 * Returns a keyFrame based on the passed in stateTime. The type of animation
	 * can be looping or nonlooping.
	 * 
	 * @param stateTime Based on this parameter, the animation will determine
	 *            which frame is next to be displayed.
	 * @param mode ANIMATION_NONLOOPING stops at the last frame, any other value
	 *            loops the animation.
	 * @return keyFrame
	 */

	public T getKeyFrame(float stateTime, int mode) {

		// Truncates elapsed time to a frame index, e.g. stateTime 0.35 and frameDuration 0.1 give
		// 3.
		frameNumber = (int) (stateTime / frameDuration);

		if (mode == ANIMATION_NONLOOPING) {
			// Clamps to the last frame, e.g. 3 frames and index 7 give 2; with no frames the index
			// is -1 and the array access throws.
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		} else {
			// Wraps around, e.g. 7 % 3 = 1; with no frames this throws ArithmeticException.
			frameNumber = frameNumber % keyFrames.length;
		}

		return keyFrames[frameNumber];

	}
}
