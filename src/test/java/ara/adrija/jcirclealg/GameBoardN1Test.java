/*
 * Tests the Swipe Ball board by tapping the rectangles it drew. One helper writes a ball layout
 * straight into the 6x6 grid and the colour totals, and another reads the grid back as a string.
 * The tests check that neighbouring swaps are counted and others refused, that a second tap
 * deselects, and that the colour-order check decides the win.
 */
package ara.adrija.jcirclealg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GameBoardN1Test extends AppHarness {
	GameBoardN1 board;

	@Before
	public void shown() {
		// item2 shows this board, and it must be drawn before pos holds the rectangles to tap.
		pick(R.id.item2);
		board = view(R.id.the_canvasN1);
		draw(board);
	}

	/** Lays out the balls in reading order: R, G, B or _ for an empty cell. */
	void balls(String cells) {
		// The grid and the three totals are reset together, since the board keeps both. Cells past
		// the string stay 0, and "GR_GB" puts 2, 1, 0, 2, 3 in row 0.
		board.valRect = new int[6][6];
		board.redTotal = board.greenTotal = board.blueTotal = 0;
		for (int k = 0; k < cells.length(); k++) {
			int colour = "_RGB".indexOf(cells.charAt(k));
			board.valRect[k / 6][k % 6] = colour;
			board.redTotal += colour == 1 ? 1 : 0;
			board.greenTotal += colour == 2 ? 1 : 0;
			board.blueTotal += colour == 3 ? 1 : 0;
		}
	}

	String cells() {
		StringBuilder s = new StringBuilder();
		for (int[] row : board.valRect)
			for (int colour : row)
				s.append("_RGB".charAt(colour));
		// Trailing empty cells are dropped, so results compare with short layouts.
		return s.toString().replaceAll("_+$", "");
	}

	void swap(int i1, int j1, int i2, int j2) {
		tap(board, board.pos[i1][j1]);
		tap(board, board.pos[i2][j2]);
	}

	@Test
	public void neighboursSwapAndTheColourOrderWinsWithTheCount() {
		balls("GR_GB");
		draw(board);
		assertNull(message());
		// (0, 2) is empty, so the tap is refused.
		tap(board, board.pos[0][2]);
		assertEquals("Click a cell containing ball", toast());
		swap(0, 0, 0, 1);
		assertEquals("RG_GB", cells());
		assertEquals("Congrats. You win the game and you have used 1 exchanges", toast());
		assertEquals("Congrats. You win the game and you have used 1 exchanges !!!", message());
	}

	@Test
	public void swapsRunAlongARowAndAcrossItsEndBothWays() {
		balls("RGBRGBG");
		swap(0, 1, 0, 0);
		swap(0, 2, 0, 3);
		// (0, 5) and (1, 0) count as neighbours, since the end of a row joins the start of the
		// next. Here B and G swap, so GRRBGBG becomes GRRBGGB.
		swap(0, 5, 1, 0);
		assertEquals("GRRBGGB", cells());
		swap(1, 0, 0, 5);
		assertEquals("GRRBGBG", cells());
		assertEquals(4, board.moveCount);
	}

	@Test
	public void otherPairsAreRefusedAndASecondTapDeselects() {
		balls("RGBRGBB");
		swap(0, 0, 1, 0);
		assertEquals("Invalid exchange", toast());
		// The refused pair leaves the first cell, in row 0, selected; tapping it again gives -1,
		// meaning nothing is selected.
		assertEquals(0, board.PREVX);
		tap(board, board.pos[0][0]);
		assertEquals(-1, board.PREVX);
		swap(0, 2, 0, 0);
		assertEquals("Invalid exchange", toast());
		assertEquals("RGBRGBB", cells());
		assertEquals(0, board.moveCount);
	}

	@Test
	public void aGreenBeforeTheLastRedDoesNotWin() {
		balls("RGRB");
		assertFalse(board.ifDone());
		// A green after the blues breaks the order as well.
		balls("RRGBBB__G");
		assertFalse(board.ifDone());
		// Empty cells between balls are skipped, so R, R, G, B in order wins.
		balls("R_RG__B");
		assertTrue(board.ifDone());
	}
}
