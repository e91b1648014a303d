/*
 * The new-user counterpart of the existing-user command: on the UI thread it sends two tracking
 * events with empty analytics bodies, one for each first-time-user event name.
 */
package com.melvizo.common.controller.auth.newuser;

import com.melvizo.common.controller.base.CommonNativeBaseSimpleCommand;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class AuthNewUserCmd extends CommonNativeBaseSimpleCommand {

	private final static String CMD = "auth_new_user";

	@Override
	protected void executeOnUiThread(INotification notification) {
		sendNotification("tracking_events", new AnalyticsVO.Builder().build(), "fb_new_user");
		sendNotification("tracking_events", new AnalyticsVO.Builder().build(), "appsflyer_new_user");
	}
}
