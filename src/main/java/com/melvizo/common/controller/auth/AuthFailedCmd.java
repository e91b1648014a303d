/*
 * Handles the auth-failed dialog notification, which the retry command sends once no retries
 * remain, by running the shared BaseFailedCommand handling and then logging.
 */
package com.melvizo.common.controller.auth;

import com.melvizo.common.controller.base.BaseFailedCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class AuthFailedCmd extends BaseFailedCommand {

	private static final String TAG = "AuthFailedCmd";
	private final static String CMD = "managed_dialog_common_auth_failed";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "Auth failed");
	}
}
