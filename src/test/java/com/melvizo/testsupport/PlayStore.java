package com.melvizo.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

/**
 * Device setup for the start and the tests: the Play Store's billing service stand-in, reached by
 * IabHelper's own bindService, and its purchase screen.
 */
public final class PlayStore {

	/**
	 * Static, so closePurchaseScreen finishes purchases on the service the latest install put on
	 * the device. Install must run first.
	 */
	private static InAppBillingService service;

	private PlayStore() {
	}

	/** Puts a fresh billing service on the device, bound by the billing service intent. */
	public static void install(final Application application) {
		service = new InAppBillingService(application);
		// The action and package must equal those of the intent the app binds with, or the bind
		// finds no service.
		final Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", InAppBillingService.class.getName()), service);
	}

	/** The user leaves the purchase screen that the activity opened: its result reaches the activity. */
	public static void closePurchaseScreen(final Activity activity) {
		final ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
		// The intent saved in the pending intent the activity sent tells the service which
		// purchase to finish.
		final Intent purchaseScreen = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
		final Intent result = new Intent();
		// The result intent and this code reach the activity just as the service leaves them.
		final int resultCode = service.finishPurchase(purchaseScreen, result);
		shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, result);
	}
}
