// The device's text toast under Robolectric: Robolectric's ShadowToast makes a text toast without a
// view, as Android 11 and later do for apps that target them; this app targets SDK 22, where
// Toast.makeText gives a toast whose view shows the text, and the app's CustomToast takes its
// context from that view. Registered for every Robolectric test in robolectric.properties.
package com.melvizo.testsupport;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(final Context context, final CharSequence text, final int duration) {
		final Toast toast = ShadowToast.makeText(context, text, duration);
		final TextView view = new TextView(context);
		view.setText(text);
		toast.setView(view);
		return toast;
	}
}
