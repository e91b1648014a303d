// Robolectric's Toast shadow makes text toasts with no view, as Android does for apps that target
// SDK 30 or later. This app targets SDK 22, where Toast.makeText gives the text toast its view
// (which CustomToast reads); this shadow gives it that view, made as Android makes it. Registered
// for every Robolectric test in robolectric.properties.
package com.melvizo.testsupport;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(final Context context, final CharSequence text, final int duration) {
		// Robolectric's own toast first, then only the view it leaves out is added.
		final Toast toast = ShadowToast.makeText(context, text, duration);
		// This is the view Android builds for a text toast, which is the layout CustomToast reads.
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
