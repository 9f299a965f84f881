package ara.adrija.jcirclealg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts MainActivity as Android does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	MainActivity activity;

	@Before
	public void launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ara.adrija.jcirclealg");
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	<T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		click(view(id));
	}

	static void click(View button) {
		button.performClick();
		idle();
	}

	/** Picks an item of the game menu. */
	void pick(int item) {
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
		idle();
	}

	/** Lays out and draws the board as the next frame does; drawing also checks for the end. */
	static void draw(View board) {
		idle();
		board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Taps inside a cell as the board drew it last, then draws the board again. */
	static void tap(View board, Rect cell) {
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.exactCenterX(), cell.exactCenterY(), 0));
		draw(board);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return dialog() == null ? null : shadowOf(dialog()).getMessage().toString();
	}

	/** Draws the board again, as any later frame does, and checks that the result is not shown again. */
	static void redrawShowsNoNewResult(View board) {
		AlertDialog shown = dialog();
		int toasts = ShadowToast.shownToastCount();
		draw(board);
		assertSame(shown, dialog());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
