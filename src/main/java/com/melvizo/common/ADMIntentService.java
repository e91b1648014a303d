/*
 * Turns Amazon Device Messaging callbacks into app behaviour. Each incoming message becomes a
 * status-bar notification that opens the app's launch activity. Each new registration id is
 * posted, with the user's crash-report credentials, to the server URL read from the gcmUrl
 * manifest meta-data. The nested receiver routes ADM broadcasts to this handler class, and
 * registration errors and unregistrations are only logged.
 */
package com.melvizo.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;

@Deprecated
public class ADMIntentService extends ADMMessageHandlerBase {

	private static final String TAG = ADMIntentService.class.getSimpleName();

	/**
	 * Registered broadcast receiver; passing ADMIntentService.class makes the ADM library hand
	 * each received intent to this handler.
	 */
	public static class MessageAlertReceiver extends ADMMessageReceiver {

		public MessageAlertReceiver() {
			super(ADMIntentService.class);
		}
	}

	public ADMIntentService() {
		super(ADMIntentService.class.getName());
	}

	public ADMIntentService(final String className) {
		super(className);
	}

	/**
	 * Builds the notification from the optional extras ticker, title and message. A missing ticker
	 * falls back to the default text below, while a missing title or message leaves that field
	 * null.
	 */
	protected void onMessage(Intent intent) {
		Logging.d(TAG, "onMessage");
		final Context context = this.getApplicationContext();

		final NotificationManager mgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		final long when = System.currentTimeMillis();
		String tickerText = "Aloha!";

		if (intent.getStringExtra("ticker") != null) {
			tickerText = intent.getStringExtra("ticker");
		}

		CharSequence contentTitle = null;
		if (intent.getStringExtra("title") != null) {
			contentTitle = intent.getStringExtra("title");
		}

		String contentText = null;
		if (intent.getStringExtra("message") != null) {
			contentText = intent.getStringExtra("message");
		}

		final Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// Request code 0 and flags 0 make every message share one PendingIntent that opens the
		// activity the app launches.
		final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		final Notification notification = new Notification(ResourceUtil.getDrawable(context, "icon"), tickerText, when);
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
		notification.contentIntent = contentIntent;

		// OR-ing -1 sets every default bit, so the notification uses the default sound, vibration
		// and lights; auto-cancel removes it once it is tapped.
		notification.defaults |= -1;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// A fixed id means each new message replaces the one still shown instead of stacking
		// beside it.
		mgr.notify(10001, notification);
	}

	protected void onRegistered(final String registrationId) {
		Logging.d(TAG, "onRegistered - " + registrationId);

		final String cid = AuthServerProxy.getUserCidForCrashOnly();
		final String newCid = AuthServerProxy.getUserNewCidForCrashOnly();
		final String csig = AuthServerProxy.getUserCsigForCrashOnly();
		final String newCsig = AuthServerProxy.getUserNewCsigForCrashOnly();
		final String gcmUrl = (String) MetaDataReader.getMetaDataValue(this.getApplicationContext(), "gcmUrl", "");
		// An empty gcmUrl, which is the default when the meta-data key is absent, stops the
		// registration and reports an error instead of posting.
		if ("".equals(gcmUrl)) {
			ErrorUtils.throwException(TAG, "error while loading specific gcm url");
		} else {
			Logging.d(TAG, "sending adm registration");
			HttpConnectionManager.sendC2DMRegistrationId(gcmUrl, cid, newCid, csig, newCsig, registrationId,
					this.getPackageName());
		}
	}

	protected void onRegistrationError(final String registrationId) {
		Logging.d(TAG, "onRegistrationError - " + registrationId);
	}

	protected void onUnregistered(final String registrationId) {
		Logging.d(TAG, "onUnregistered - " + registrationId);
	}
}
