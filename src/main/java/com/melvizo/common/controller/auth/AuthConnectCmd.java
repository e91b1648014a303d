/*
 * Starts a connection to the auth server. It gathers the social user data and access token from
 * the account proxy, the notification code from the auth server proxy, and the current Activity,
 * then packs them with app and device details into a Bundle. That Bundle and a retry count go to
 * the auth server proxy's connect, followed by an auth-start analytics event. The retry count
 * arrives as the notification body, and the retry command re-sends this notification with the
 * count lowered by one.
 */
package com.melvizo.common.controller.auth;

import android.app.Activity;
import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.ScreenPropertiesUtil;
import com.melvizo.common.utils.analytics.ReferralReceiver;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.SocialUserData;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class AuthConnectCmd extends CommonBaseSimpleCommand {

	private static final String TAG = "AuthConnectCmd";
	private static final String CMD = "common_auth_connect";
	private final static int NUMBER_OF_RETRIES = 5;

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "should connecto to auth");
		Integer retries = (Integer) notification.getBody();
		// A null body marks a first attempt, which gets the default of five retries.
		if (retries == null) {
			retries = NUMBER_OF_RETRIES;
		}
		Facade facade = getFacade();

		AuthServerProxy authServerProxy = (AuthServerProxy) facade.retrieveProxy("auth_server_proxy");
		String notificationCode = authServerProxy.getNotificationCode();

		AccountBaseProxy accountProxy = (AccountBaseProxy) facade.retrieveProxy("account_proxy");
		SocialUserData socialUserData = accountProxy.getUserData();
		String newAccessToken = accountProxy.getAccessToken();

		ActivityContextProxy activityContextProxy = (ActivityContextProxy) facade.retrieveProxy("activity_context_proxy");
		Activity activity = activityContextProxy.getActivityContext().getActivity();

		Bundle authDataBundle = createAuthBundle(activity, socialUserData, newAccessToken,
				notificationCode);

		authServerProxy.connect(authDataBundle, retries);
		// This is sent after connect is called; the analytics body is empty and the type names the
		// event.
		sendNotification("funnel_analytics", new AnalyticsVO.Builder().build(), "ga_auth_login_start");
	}
	
	/**
	 * Builds a flat Bundle of string values. socialUserData must be non-null because its getters
	 * are called directly. The "device" entry is the screen data object turned into a string with
	 * toString.
	 */
	private Bundle createAuthBundle(Activity activity, SocialUserData socialUserData, String accessToken, String notificationCode) {
		Bundle authDataBundle = new Bundle();

		authDataBundle.putString("id", socialUserData.getId());
		authDataBundle.putString("token", accessToken);
		authDataBundle.putString("n", socialUserData.getOauthType());
		authDataBundle.putString("package_name", activity.getPackageName());
		authDataBundle.putString("birthday", socialUserData.getBirthday());
		authDataBundle.putString("gender", socialUserData.getGender());
		authDataBundle.putString("email", socialUserData.getEmail());
		authDataBundle.putString("v", Integer.toString(CommonBaseApplication.versionCode));
		authDataBundle.putString("aid", CommonBaseApplication.androidId);
		authDataBundle.putString("ref", ReferralReceiver.retrieveReferralParams(activity));
		authDataBundle.putString("notification_code", notificationCode);
		ScreenPropertiesUtil spUtil = new ScreenPropertiesUtil(activity);
		String deviceJson = spUtil.getScreenData().toString();
		authDataBundle.putString("device", deviceJson);
		Logging.e(TAG, deviceJson);
		return authDataBundle;
	}
}
