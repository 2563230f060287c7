/*
 * Builds fixed coin layouts as jagged byte grids, one per pattern. A cell of 1 places a coin and a
 * cell of 0 leaves a gap. Each layout ends with a one-element row holding the number of 1 cells,
 * so a caller can check pool capacity before placing anything. CoinSet.initSet reads these grids
 * and turns each 1 into a pooled coin at a grid position.
 */
package com.brilevel.rider.coin;

import java.util.Random;

public class CoinMatrix {
	public static enum CoinPattern {
		/**
		 * Each constant has its own case in getPattern. A new constant without a case falls
		 * through to the null return.
		 */
		O_PATTERN, UPPER_WAVE_PATTERN, LOWER_WAVE_PATTERN, DIAMOND, DOUBLE_ARROW, ARROW, STAR, QUESTION, LEFT_RIGHT_ARROW, ARROW_WITH_FEATHER, PULSE, CROSS, TICK
	}

	/**
	 * Shared by every call and used only to choose a pattern when the caller passes null.
	 */
	private static final Random rand = new Random();

	// Returns the coin layout for the pattern (a random one if null); the last
	// row holds the number of coins in the layout.
	public static byte[][] getPattern(CoinPattern pattern) {

		// A null pattern is replaced by one drawn uniformly from all constants through values(),
		// so callers can request a random layout.
		if (pattern == null)
			pattern = CoinPattern.values()[rand
					.nextInt(CoinPattern.values().length)];
		// Every case allocates new arrays, so a caller that edits the returned grid does not
		// affect later calls. Within one pattern all grid rows have equal width, because CoinSet
		// sizes its bounds from row 0 alone. Row 0 ends up as the top row on screen.
		switch (pattern) {

		case O_PATTERN:
			// O_PATTERN
			byte arr[][] = new byte[7][];

			arr[0] = new byte[] { 0, 1, 1, 1, 1, 0 };
			arr[1] = new byte[] { 1, 0, 0, 0, 0, 1 };
			arr[2] = new byte[] { 1, 0, 0, 0, 0, 1 };
			arr[3] = new byte[] { 1, 0, 0, 0, 0, 1 };
			arr[4] = new byte[] { 1, 0, 0, 0, 0, 1 };
			arr[5] = new byte[] { 0, 1, 1, 1, 1, 0 };

			// The count must match the 1 cells, here 4 + 2*4 + 4 = 16, because CoinSet compares it
			// against free pool coins before placing.
			arr[6] = new byte[] { 16 };
			return arr;

		case UPPER_WAVE_PATTERN:
			// UPPER_WAVE
			arr = new byte[4][];

			arr[0] = new byte[] { 0, 0, 1, 1, 0, 0 };
			arr[1] = new byte[] { 0, 1, 0, 0, 1, 0 };
			arr[2] = new byte[] { 1, 0, 0, 0, 0, 1 };

			// The wave rows hold 2 + 2 + 2 = 6 coins.
			arr[3] = new byte[] { 6 };
			return arr;

		case LOWER_WAVE_PATTERN:
			// LOWER_WAVE
			arr = new byte[4][];

			arr[0] = new byte[] { 1, 0, 0, 0, 0, 1 };
			arr[1] = new byte[] { 0, 1, 0, 0, 1, 0 };
			arr[2] = new byte[] { 0, 0, 1, 1, 0, 0 };

			arr[3] = new byte[] { 6 };
			return arr;
		case DIAMOND:
			// DIAMOND
			arr = new byte[8][];

			arr[0] = new byte[] { 0, 0, 0, 1, 0, 0, 0 };
			arr[1] = new byte[] { 0, 0, 1, 1, 1, 0, 0 };
			arr[2] = new byte[] { 0, 1, 1, 1, 1, 1, 0 };
			arr[3] = new byte[] { 1, 1, 1, 1, 1, 1, 1 };
			arr[4] = new byte[] { 0, 1, 1, 1, 1, 1, 0 };
			arr[5] = new byte[] { 0, 0, 1, 1, 1, 0, 0 };
			arr[6] = new byte[] { 0, 0, 0, 1, 0, 0, 0 };
			// The diamond counts 1 + 3 + 5 + 7 + 5 + 3 + 1 = 25 coins, which is the largest here
			// except PULSE.
			arr[7] = new byte[] { 25 };
			return arr;

		case DOUBLE_ARROW:
			// DOUBLE_ARROW
			arr = new byte[6][];

			arr[0] = new byte[] { 1, 0, 1, 0, 0 };
			arr[1] = new byte[] { 0, 1, 0, 1, 0 };
			arr[2] = new byte[] { 0, 0, 1, 0, 1 };
			arr[3] = new byte[] { 0, 1, 0, 1, 0 };
			arr[4] = new byte[] { 1, 0, 1, 0, 0 };

			arr[5] = new byte[] { 10 };
			return arr;
		case ARROW:
			// ARROW
			arr = new byte[8][];

			arr[0] = new byte[] { 0, 0, 0, 1, 0, 0, 0 };
			arr[1] = new byte[] { 0, 0, 0, 1, 1, 0, 0 };

			arr[2] = new byte[] { 1, 1, 1, 1, 0, 1, 0 };
			arr[3] = new byte[] { 1, 0, 0, 0, 0, 0, 1 };
			arr[4] = new byte[] { 1, 1, 1, 1, 0, 1, 0 };

			arr[5] = new byte[] { 0, 0, 0, 1, 1, 0, 0 };
			arr[6] = new byte[] { 0, 0, 0, 1, 0, 0, 0 };
			// The arrow counts 1 + 2 + 5 + 2 + 5 + 2 + 1 = 18.
			arr[7] = new byte[] { 18 };
			return arr;

		case STAR:
			// STAR
			arr = new byte[8][];

			arr[0] = new byte[] { 0, 0, 0, 0, 1, 0, 0, 0, 0 };
			arr[1] = new byte[] { 0, 0, 0, 1, 0, 1, 0, 0, 0 };
			arr[2] = new byte[] { 1, 1, 1, 0, 0, 0, 1, 1, 1 };
			arr[3] = new byte[] { 0, 1, 0, 0, 0, 0, 0, 1, 0 };
			arr[4] = new byte[] { 0, 0, 1, 0, 1, 0, 1, 0, 0 };
			arr[5] = new byte[] { 0, 0, 1, 1, 0, 1, 1, 0, 0 };
			arr[6] = new byte[] { 0, 0, 1, 0, 0, 0, 1, 0, 0 };

			arr[7] = new byte[] { 20 };

			return arr;

		case QUESTION:
			// QUESTION
			arr = new byte[9][];

			arr[0] = new byte[] { 1, 1, 1 };
			arr[1] = new byte[] { 1, 0, 1 };
			arr[2] = new byte[] { 0, 0, 1 };
			arr[3] = new byte[] { 1, 1, 1 };
			arr[4] = new byte[] { 1, 0, 0 };

			arr[5] = new byte[] { 1, 0, 0 };
			// This all-zero row places no coin but still adds one COIN_HEIGHT to the layout, which
			// leaves the gap above the dot.
			arr[6] = new byte[] { 0, 0, 0 };
			arr[7] = new byte[] { 1, 0, 0 };
			// The question mark counts 3 + 2 + 1 + 3 + 1 + 1 + 0 + 1 = 12.
			arr[8] = new byte[] { 12 };
			return arr;

		case LEFT_RIGHT_ARROW:
			// LEFT_RIGHT_ARROW
			arr = new byte[6][];

			arr[0] = new byte[] { 0, 0, 1, 0, 1, 0, 0 };
			arr[1] = new byte[] { 0, 1, 1, 0, 1, 1, 0 };
			arr[2] = new byte[] { 1, 0, 1, 0, 1, 0, 1 };
			arr[3] = new byte[] { 0, 1, 1, 0, 1, 1, 0 };
			arr[4] = new byte[] { 0, 0, 1, 0, 1, 0, 0 };

			arr[5] = new byte[] { 16 };
			return arr;

		case ARROW_WITH_FEATHER:
			// ARROW_WITH_FEATHER
			arr = new byte[6][];

			arr[0] = new byte[] { 1, 1, 0, 0, 1, 0, 0 };
			arr[1] = new byte[] { 0, 1, 1, 0, 0, 1, 0 };
			arr[2] = new byte[] { 0, 0, 1, 1, 1, 1, 1 };
			arr[3] = new byte[] { 0, 1, 1, 0, 0, 1, 0 };
			arr[4] = new byte[] { 1, 1, 0, 0, 1, 0, 0 };

			arr[5] = new byte[] { 17 };
			return arr;
		case PULSE:
			// PULSE
			arr = new byte[8][];

			arr[0] = new byte[] { 1, 0, 0, 0, 0, 0, 1 };
			arr[1] = new byte[] { 1, 1, 0, 0, 0, 1, 1 };
			arr[2] = new byte[] { 1, 1, 1, 0, 1, 1, 1 };
			arr[3] = new byte[] { 1, 1, 1, 1, 1, 1, 1 };
			arr[4] = new byte[] { 1, 1, 1, 0, 1, 1, 1 };
			arr[5] = new byte[] { 1, 1, 0, 0, 0, 1, 1 };
			arr[6] = new byte[] { 1, 0, 0, 0, 0, 0, 1 };

			// The pulse counts 2 + 4 + 6 + 7 + 6 + 4 + 2 = 31, the largest count among the
			// patterns.
			arr[7] = new byte[] { 31 };
			return arr;

		case CROSS:
			// CROSS
			arr = new byte[6][];

			arr[0] = new byte[] { 1, 0, 0, 0, 1 };
			arr[1] = new byte[] { 0, 1, 0, 1, 0 };
			arr[2] = new byte[] { 0, 0, 1, 0, 0 };
			arr[3] = new byte[] { 0, 1, 0, 1, 0 };
			arr[4] = new byte[] { 1, 0, 0, 0, 1 };

			arr[5] = new byte[] { 9 };
			return arr;
		case TICK:
			// TICK
			arr = new byte[5][];

			arr[0] = new byte[] { 0, 0, 0, 0, 1 };
			arr[1] = new byte[] { 0, 0, 0, 1, 0 };
			arr[2] = new byte[] { 1, 0, 1, 0, 0 };
			arr[3] = new byte[] { 0, 1, 0, 0, 0 };

			// The tick uses only four grid rows, and row 3 has a single coin, for 1 + 1 + 2 + 1 =
			// 5.
			arr[4] = new byte[] { 5 };
			return arr;

		default:
			break;
		}
		return null;
	}

}
