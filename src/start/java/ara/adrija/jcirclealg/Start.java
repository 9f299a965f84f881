/*
 * Runs the app once under Robolectric, from a plain main method, and records what a user first
 * sees. The single test starts the launcher activity on a 360x640 dp xhdpi screen and lets pending
 * main-thread work run. It then renders the whole window into target/start.png and prints the
 * latest toast text and the picture path.
 */
package ara.adrija.jcirclealg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric as Android starts it, through its launcher intent, on a phone
 * screen, saves a picture of the whole window to target/start.png and prints the latest toast.
 * Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		// JUnitCore runs the test under the runner named by @RunWith, so the Android classes work
		// here; failures come back in the Result instead of being thrown.
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// Exits with 0 only when every test passed and with 1 otherwise, so a build step can fail
		// on it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ara.adrija.jcirclealg");
		// The activity class comes from the launch intent's component, so whichever activity the
		// manifest marks as launcher is started; setup() takes it through create, start and
		// resume.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Runs queued main-looper work, such as posted tasks and toasts, before the window is
		// drawn.
		ShadowLooper.idleMainLooper();
		View window = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value is ignored; the try block closes the stream
			// even if compress throws.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Picture: " + file.getPath());
	}
}
