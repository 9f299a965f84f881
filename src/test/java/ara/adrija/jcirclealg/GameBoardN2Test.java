/*
 * Tests the Matrix Mode board, an 8x8 grid of 0's and 1's, by tapping cells after setting the grid
 * directly. A tap turns one 2x2 block that holds the tapped cell and counts a move, and an all-1
 * grid wins. Helpers write or read a block and list the cells a tap changed.
 */
package ara.adrija.jcirclealg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class GameBoardN2Test extends AppHarness {
	GameBoardN2 board;

	@Before
	public void shown() {
		pick(R.id.item3);
		board = view(R.id.the_canvasN2);
		// a checkerboard: every 2x2 block holds two 0's and two 1's
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				board.myRect[i][j] = (i + j) % 2;
		draw(board);
	}

	/** Sets the 2x2 block with top-left cell (i, j), cells in reading order. */
	void block(int i, int j, String cells) {
		for (int k = 0; k < 4; k++)
			board.myRect[i + k / 2][j + k % 2] = cells.charAt(k) - '0';
	}

	String block(int i, int j) {
		// Reads the block in the same reading order that block(i, j, cells) writes it.
		return "" + board.myRect[i][j] + board.myRect[i][j + 1] + board.myRect[i + 1][j] + board.myRect[i + 1][j + 1];
	}

	@Test
	public void aRuleMakesTheBoardAllOnesAndWinsWithTheCount() {
		for (int[] row : board.myRect)
			java.util.Arrays.fill(row, 1);
		// The corner block then holds three 1's, which one tap turns to all 1's, so the board wins
		// in one move.
		board.myRect[0][0] = 0;
		draw(board);
		assertNull(message());
		tap(board, board.pos[0][0]);
		assertEquals("Congrats. You win the game and you have used 1 moves", toast());
		assertEquals("Congrats. You win the game and you have used 1 moves !!!", message());
		redrawShowsNoNewResult(board);
		// All 1's flips to all 0's and back, so the board wins again, now after 3 moves.
		tap(board, board.pos[0][0]);
		tap(board, board.pos[0][0]);
		assertEquals("Congrats. You win the game and you have used 3 moves !!!", message());
	}

	@Test
	public void eachRuleTurnsItsBlock() {
		// Each pair is a block before and after a tap. One 1 goes to all 0's, three 1's go to all
		// 1's, and a uniform block flips.
		String[][] rules = {{"0010", "0000"}, {"1011", "1111"}, {"0000", "1111"}, {"1111", "0000"}};
		for (String[] rule : rules) {
			block(0, 0, rule[0]);
			tap(board, board.pos[0][0]);
			assertEquals(rule[0], rule[1], block(0, 0));
		}
		assertEquals(4, board.moveCount);
	}

	/** Taps cell (i, j) and lists the cells it changed, (2, 4) as 24. */
	String changedByTap(int i, int j) {
		// Rows are cloned so that the snapshot is not the arrays the tap writes into.
		int[][] before = new int[8][];
		for (int k = 0; k < 8; k++)
			before[k] = board.myRect[k].clone();
		tap(board, board.pos[i][j]);
		String changed = "";
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
				changed += before[r][c] != board.myRect[r][c] ? " " + r + c : "";
		return changed.trim();
	}

	@Test
	public void twoZerosAndTwoOnesAllAroundIsAnInvalidClick() {
		// On the checkerboard every block holds two 0's and two 1's, so no block around (3, 3) may
		// turn.
		assertEquals("", changedByTap(3, 3));
		assertEquals("Invalid click", toast());
		assertEquals(0, board.moveCount);
	}

	/** Zeros rows and columns 2..5 around (3, 3), with 1's on the given cells, and taps (3, 3). */
	String changedAroundCentre(int... ones) {
		for (int i = 2; i < 6; i++)
			for (int j = 2; j < 6; j++)
				board.myRect[i][j] = 0;
		for (int cell : ones)
			board.myRect[cell / 10][cell % 10] = 1;
		return changedByTap(3, 3);
	}

	@Test
	public void theBlocksAroundACellAreTriedTopRightTopLeftBottomRightBottomLeft() {
		assertEquals("23 24 33 34", changedAroundCentre());
		// The top-right block now holds two 1's and is passed over, so the all-0 top-left block
		// turns.
		assertEquals("22 23 32 33", changedAroundCentre(24, 34));
		// With the top blocks both mixed, bottom-right holds only the 1 at (3, 4), and that cell
		// alone flips to 0.
		assertEquals("34", changedAroundCentre(24, 34, 22, 32));
		assertEquals("32", changedAroundCentre(24, 34, 22, 32, 44));
	}

	@Test
	public void getTypeNamesTheKindOfBlock() {
		int[] types = {0, 1, -1, 3, 4};
		for (int cells = 0; cells < 16; cells++) {
			// The 16 values give every 0/1 block, with a as the top bit. The type depends only on
			// the count of 1's: 0, 1, 3 or 4 name themselves and two 1's give -1.
			int a = cells >> 3 & 1, b = cells >> 2 & 1, c = cells >> 1 & 1, d = cells & 1;
			assertEquals("" + cells, types[a + b + c + d], new mat2x2(a, b, c, d).getType());
		}
		// A 2 in a cell gives -1 as well.
		assertEquals(-1, new mat2x2(2, 0, 0, 0).getType());
	}
}
