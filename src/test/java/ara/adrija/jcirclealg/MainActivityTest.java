package ara.adrija.jcirclealg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import java.security.Permission;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppHarness {

	String counter() {
		return ((EditText) view(R.id.txtView)).getText().toString();
	}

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
}
