/*
 * Tests the activity through its views, menu and dialogs. It covers the starting Number Puzzle,
 * the instructions, the 1..33 counter, Clear, switching games and both buttons of the win dialog.
 * Each test gets a fresh launch from the harness and steps through clicks, menu picks and draws.
 */
package ara.adrija.jcirclealg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import java.security.Permission;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppHarness {

	String counter() {
		return ((EditText) view(R.id.txtView)).getText().toString();
	}

	/**
	 * A white cell holds 1 in myRect and any other cell 0, so the sum counts white cells.
	 */
	int whiteCells(GameBoard board) {
		int white = 0;
		for (int[] row : board.myRect)
			for (int cell : row)
				white += cell;
		return white;
	}

	@Test
	public void startsOnANewNumberPuzzle() {
		GameBoard board = view(R.id.the_canvas);
		assertEquals(33, whiteCells(board));
		assertTrue(board.notAssigned(1));
		assertEquals("1", counter());
		for (int id : new int[] {R.id.Start, R.id.Clear, R.id.decButton, R.id.txtView, R.id.incButton, R.id.the_canvas})
			assertEquals(View.VISIBLE, view(id).getVisibility());
		for (int id : new int[] {R.id.the_canvasN1, R.id.the_canvasN2, R.id.the_canvasN3})
			assertEquals(View.GONE, view(id).getVisibility());
		assertEquals("Game Board is cleared", toast());
	}

	@Test
	public void startShowsTheInstructions() {
		click(R.id.Start);
		AlertDialog instructions = dialog();
		assertTrue(instructions.isShowing());
		assertEquals("Instructions", Shadows.shadowOf(instructions).getTitle().toString());
		for (String game : new String[] {"1. Number Puzzle", "2. Swipe Ball", "3. Matrix Mode", "4. Ball Jump"})
			assertTrue(game, message().contains(game));
		assertNotNull(((ImageView) Shadows.shadowOf(instructions).getView()).getDrawable());
		assertNotNull(((ImageView) instructions.findViewById(android.R.id.icon)).getDrawable());
		click(instructions.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("Thank you very much", toast());
	}

	@Test
	public void plusAndMinusStepTheCounterAndWrap() {
		// The counter wraps within 1..33: 1 + 1 is 2, two steps down give 33, and one step up
		// gives 1 again.
		click(R.id.incButton);
		assertEquals("2", counter());
		click(R.id.decButton);
		click(R.id.decButton);
		assertEquals("33", counter());
		click(R.id.incButton);
		assertEquals("1", counter());
	}

	@Test
	public void clearStartsANewBoardOfTheShownGameOnly() {
		GameBoard puzzle = view(R.id.the_canvas);
		puzzle.valRect[4][4] = 7;
		pick(R.id.item3);
		GameBoardN2 matrix = view(R.id.the_canvasN2);
		matrix.myRect = new int[8][8];
		matrix.moveCount = 5;
		// Resetting the toasts means the next check sees only the toast from Clear.
		ShadowToast.reset();
		click(R.id.Clear);
		assertEquals("Game Board is cleared", toast());
		assertEquals(0, matrix.moveCount);
		// Clear refills the zeroed grid and resets moves, but the hidden puzzle keeps its 7.
		assertFalse(Arrays.deepEquals(new int[8][8], matrix.myRect));
		assertEquals(7, puzzle.valRect[4][4]);
	}

	@Test
	public void theMenuSwitchesGames() {
		int[] items = {R.id.item2, R.id.item3, R.id.item4, R.id.item1};
		int[] boards = {R.id.the_canvasN1, R.id.the_canvasN2, R.id.the_canvasN3, R.id.the_canvas};
		String[] toasts = {"Board set to Swipe Ball", "Board set to Mode Matrix Mode", "Board set to Ball Jump", "Board set to Number Puzzle"};
		for (int k = 0; k < items.length; k++) {
			ShadowToast.reset();
			pick(items[k]);
			assertTrue(toasts[k], ShadowToast.showedToast(toasts[k]));
			// Each switch also clears the board, and that toast is the latest.
			assertEquals("Game Board is cleared", toast());
			for (int b : boards)
				assertEquals(b == boards[k] ? View.VISIBLE : View.GONE, view(b).getVisibility());
			// The counter shows only for Number Puzzle, the last item here.
			int counter = k == 3 ? View.VISIBLE : View.GONE;
			for (int id : new int[] {R.id.decButton, R.id.txtView, R.id.incButton})
				assertEquals(counter, view(id).getVisibility());
		}
		GameBoardN3 jump = view(R.id.the_canvasN3);
		assertEquals(1, jump.myRect[2][2]);
		pick(R.id.item4);
		jump.myRect[2][2] = 0;
		// Picking the game already shown does not clear it, so the edited peg stays.
		pick(R.id.item4);
		assertEquals("Board is already set to Ball Jump", toast());
		assertEquals(0, jump.myRect[2][2]);
	}

	/** A won Matrix Mode board. */
	GameBoardN2 won() {
		GameBoardN2 board = view(R.id.the_canvasN2);
		for (int[] row : board.myRect)
			Arrays.fill(row, 1);
		// Drawing runs the end check, which shows the win dialog.
		draw(board);
		return board;
	}

	@Test
	public void afterAWinPlayAgainStartsANewBoard() {
		pick(R.id.item3);
		GameBoardN2 board = won();
		assertTrue(message().startsWith("Congrats. You win the game"));
		click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(ShadowToast.showedToast("Starting new game"));
		assertFalse(board.ifDone());
	}

	@Test
	public void afterAWinWantToExitEndsTheProcess() {
		pick(R.id.item3);
		won();
		SecurityManager before = System.getSecurityManager();
		// exit becomes a SecurityException, so the test JVM keeps running and the status can be
		// checked; checkPermission allows everything else, such as restoring the manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
			fail("the process goes on");
		} catch (SecurityException exit) {
			assertEquals("exit -1", exit.getMessage());
		} finally {
			// Restores the manager even when the assertion fails.
			System.setSecurityManager(before);
		}
	}
}
