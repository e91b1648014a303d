/*
 * Reports a returning user's login on the UI thread as two tracking events with empty analytics
 * bodies; the auth-ok command triggers it for existing users.
 */
package com.melvizo.common.controller.auth.newuser;

import com.melvizo.common.controller.base.CommonNativeBaseSimpleCommand;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class AuthExistingUserCmd extends CommonNativeBaseSimpleCommand {

	private final static String CMD = "auth_existing_user";

	@Override
	protected void executeOnUiThread(INotification notification) {
		sendNotification("tracking_events", new AnalyticsVO.Builder().build(), "fb_existing_user");
		sendNotification("tracking_events", new AnalyticsVO.Builder().build(), "appsflyer_existing_user");
	}
}
