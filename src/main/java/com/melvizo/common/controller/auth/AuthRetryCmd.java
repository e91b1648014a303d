/*
 * Decides whether auth gets another attempt: a positive remaining count re-sends the connect
 * notification with the count lowered by one, and zero or less opens the auth-failed dialog.
 */
package com.melvizo.common.controller.auth;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class AuthRetryCmd extends CommonBaseSimpleCommand {

	private static final String TAG = "AuthRetryCmd";
	private final static String CMD = "common_auth_retry_failed";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "auth on retry");
		Integer retries = (Integer) notification.getBody();

		// The body must be a non-null Integer, because it is unboxed for this comparison.
		if (retries > 0) {
			sendNotification("common_auth_connect", retries - 1);
		} else {
			sendNotification("managed_dialog_common_auth_failed");
		}
	}
}
