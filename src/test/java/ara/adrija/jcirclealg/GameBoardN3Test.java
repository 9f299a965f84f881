/*
 * Tests the Ball Jump board, a 5x5 grid where 1 marks a peg, by tapping a peg and then its target.
 * A jump over a neighbouring peg removes that peg, other moves are refused or counted as the tests
 * show, and one last peg wins only on the centre (2, 2).
 */
package ara.adrija.jcirclealg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class GameBoardN3Test extends AppHarness {
	GameBoardN3 board;

	@Before
	public void shown() {
		pick(R.id.item4);
		board = view(R.id.the_canvasN3);
		draw(board);
	}

	void move(int i1, int j1, int i2, int j2) {
		tap(board, board.pos[i1][j1]);
		tap(board, board.pos[i2][j2]);
	}

	/** The board's pegs in reading order, (2, 4) as 24. */
	String pegs() {
		String pegs = "";
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				pegs += board.myRect[i][j] == 1 ? " " + i + j : "";
		return pegs.trim();
	}

	void pegs(int... cells) {
		board.myRect = new int[5][5];
		for (int cell : cells)
			board.myRect[cell / 10][cell % 10] = 1;
	}

	@Test
	public void jumpsRemoveTheJumpedPeg() {
		assertEquals("11 12 13 21 22 23 31 32 33", pegs());
		// The peg at (2, 1) jumps over (1, 1) to (0, 1), and (1, 1) is removed.
		move(2, 1, 0, 1);
		assertEquals("01 12 13 22 23 31 32 33", pegs());
		// A diagonal jump from (3, 3) over (2, 2) lands on the now empty (1, 1).
		move(3, 3, 1, 1);
		assertEquals("01 11 12 13 23 31 32", pegs());
		assertEquals(2, board.moveCount);
	}

	@Test
	public void aPegStepsToANeighbourAndOtherMovesAreInvalid() {
		move(1, 1, 1, 2);
		assertEquals("Invalid move", toast());
		tap(board, board.pos[4][4]);
		tap(board, board.pos[0][0]);
		assertEquals("00 12 13 21 22 23 31 32 33", pegs());
		move(0, 0, 0, 2);
		assertEquals("Invalid move", toast());
		tap(board, board.pos[0][0]);
		tap(board, board.pos[4][0]);
		assertEquals("Invalid move", toast());
		assertEquals("00 12 13 21 22 23 31 32 33", pegs());
		assertEquals(1, board.moveCount);
	}

	@Test
	public void theLastPegWinsOnTheCentreOnly() {
		// One peg left off the centre gives no result.
		pegs(22, 23);
		move(2, 3, 2, 1);
		assertEquals("21", pegs());
		assertNull(message());
		// pegs() leaves moveCount alone, so the winning jump is move 2.
		pegs(23, 24);
		move(2, 4, 2, 2);
		assertEquals("Congrats. You win the game and you have used 2 moves", toast());
		assertEquals("Congrats. You win the game and you have used 2 moves !!!", message());
		redrawShowsNoNewResult(board);
	}
}
