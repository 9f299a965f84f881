/*
 * Tests the Number Puzzle board. A tap places the counter's number in a white cell of the 9x9
 * grid, once per number. A full board wins when the middle column, the middle row and both
 * diagonals share one sum, and loses otherwise.
 */
package ara.adrija.jcirclealg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import org.junit.Before;
import org.junit.Test;

public class GameBoardTest extends AppHarness {
	GameBoard board;

	@Before
	public void shown() {
		board = view(R.id.the_canvas);
		draw(board);
	}

	/** Cell k (0..7) of line 0 (middle column), 1 (middle row), 2 and 3 (diagonals), centre left out. */
	static int[] cell(int line, int k) {
		// Index 4 is skipped, so k 0..7 maps to 0, 1, 2, 3, 5, 6, 7, 8.
		int i = k < 4 ? k : k + 1;
		int[][] cells = {{i, 4}, {4, i}, {i, i}, {i, 8 - i}};
		return cells[line];
	}

	/** Fills every white cell but the centre so that each line holds four pairs summing to 35. */
	void fillAllButTheCentre() {
		for (int v = 0; v < 32; v++) {
			int[] c = cell(v / 8, v % 8);
			// Even v gives 2..17 and odd v gives 33..18, so 2..33 appear once each and every line
			// gets 4 x 35 = 140. The counter's 1 at the centre makes 141.
			board.valRect[c[0]][c[1]] = v % 2 == 0 ? 2 + v / 2 : 33 - v / 2;
		}
	}

	@Test
	public void tapsPlaceTheCountersNumberOnWhiteCellsOnce() {
		click(R.id.incButton);
		tap(board, board.pos[4][4]);
		assertEquals(2, board.valRect[4][4]);
		tap(board, board.pos[0][1]);
		assertEquals(0, board.valRect[0][1]);
		// (0, 1) is not white, and 2 is already on the board, so both taps leave 0.
		tap(board, board.pos[0][0]);
		assertEquals(0, board.valRect[0][0]);
		assertEquals("2 is already placed", toast());
	}

	@Test
	public void aFullBoardWithEqualSumsWinsWithTheSum() {
		fillAllButTheCentre();
		draw(board);
		assertNull(message());
		tap(board, board.pos[4][4]);
		assertEquals("Congrats. You win the game and the sum = 141", toast());
		assertEquals("Congrats. You win the game and the sum = 141 !!!", message());
		redrawShowsNoNewResult(board);
		// Play again gives a new board, so it is filled again and wins again.
		click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
		fillAllButTheCentre();
		tap(board, board.pos[4][4]);
		assertEquals("Congrats. You win the game and the sum = 141", toast());
	}

	@Test
	public void aFullBoardWithUnequalSumsLoses() {
		fillAllButTheCentre();
		// These cells are swapped between the middle column and the middle row, so the column
		// gains 4 and the row loses 4.
		board.valRect[0][4] = 6;
		board.valRect[4][0] = 2;
		tap(board, board.pos[4][4]);
		assertEquals("Sorry. You loose the game", toast());
		assertEquals("Sorry. You loose the game", message());
		redrawShowsNoNewResult(board);
	}
}
