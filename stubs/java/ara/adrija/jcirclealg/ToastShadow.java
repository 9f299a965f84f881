/*
 * A stand-in for a piece of the host: Android gives an app that targets SDK 29 a text toast with a
 * text view, which the app styles through Toast.getView(). Robolectric's own ShadowToast leaves that
 * view null, so this shadow, registered in robolectric.properties, gives a text toast its text view
 * and leaves all the rest to ShadowToast.
 */
package ara.adrija.jcirclealg;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ToastShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		TextView view = new TextView(context);
		view.setText(text);
		toast.setView(view);
		return toast;
	}
}
