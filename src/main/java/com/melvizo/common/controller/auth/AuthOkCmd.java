/*
 * Runs after a successful auth response. It checks the server data against the app version, then
 * sends tracking, new-or-existing-user and push registration notifications. Next it replaces the
 * billing proxy, passes the user credentials to the friends and billing proxies, and finally
 * starts the game server connection, either at once or after a delay. Invalid auth data, or an app
 * older than the server's minimum, stops the flow with an update-version dialog.
 */
package com.melvizo.common.controller.auth;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.model.billing.BillingProxyFactory;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class AuthOkCmd extends CommonBaseSimpleCommand {

	private static final String TAG = "AuthOkCmd";
	private final static String CMD = "common_auth_ok";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "auth ok");
		Facade facade = getFacade();
		ActivityContextProxy activityContextProxy = (ActivityContextProxy) facade
				.retrieveProxy("activity_context_proxy");
		ActivityContextVO activityContextVO = activityContextProxy.getActivityContext();

		AuthServerProxy authServerProxy = (AuthServerProxy) facade
				.retrieveProxy("auth_server_proxy");
		AuthServerData authVO = authServerProxy.getAuthServerData();

		// Invalid server data is handled like an outdated client: both show the update dialog and
		// return before any other notification is sent. For example, a versionCode of 40 against a
		// minimum of 41 stops here.
		if (authVO.isValid()) {
			if (CommonBaseApplication.versionCode < authVO.getMinimumVersionNumber()) {
				sendNotification("managed_dialog_update_version");
				return;
			}
		} else {
			sendNotification("managed_dialog_update_version");
			return;
		}

		sendNotification("tracking_events", new AnalyticsVO.Builder().set("cid", authVO	.getCid()).build(), "appsflyer_set_id");

		if (authVO.isNewUser()) {
			sendNotification("auth_new_user");
		} else {
			sendNotification("auth_existing_user");
		}

		sendNotification("register_push_messaging");

		Logging.d(TAG, "billingProxy removed");
		// The old billing proxy is removed before the new one, built for the current Activity, is
		// registered. This way start_billing_service and the lookup below both see the new
		// instance.
		facade.removeProxy("billing_proxy");
		BillingBaseProxy billingProxy = BillingProxyFactory.getBillingProxy(activityContextVO.getActivity());
		facade.registerProxy(billingProxy);
		Logging.d(TAG, "billingProxy registered");
		sendNotification("start_billing_service");

		FriendsProxy friendsProxy = (FriendsProxy) facade.retrieveProxy("friends_proxy");
		// Looking the proxy up again by name returns the one registered just above.
		BillingBaseProxy billingProxy1 = (BillingBaseProxy) facade.retrieveProxy("billing_proxy");
		AccountBaseProxy accountProxy = (AccountBaseProxy) facade.retrieveProxy("account_proxy");
		friendsProxy.setSocialAccount(accountProxy.isSocial());
		friendsProxy.setAccessToken(accountProxy.getAccessToken());
		friendsProxy.setUserCredentials(authVO.getCid(), authVO.getNewCid(),
				authVO.getCsig(), authVO.getNewCsig());
		billingProxy1.setUserCredentials(authVO.getCid(), authVO.getNewCid(),
				authVO.getCsig(), authVO.getNewCsig());

		sendNotification("connect_mix_panel", authVO);

		sendNotification(
				"tracking_events",
				new AnalyticsVO.Builder().set("social_login_type",
						accountProxy.getClass().getSimpleName()).build(),
				"appsflyer_login_type");

		// When the delay flag is set, the game server connect goes through the facade's delayed
		// sender with the server-given kick delay time; otherwise it is sent immediately.
		if (authVO.isKickDalayActivated()) {
			((CommonApplicationFacade) getFacade()).sendDelayedGameNotification("start_game_server_connect",
					authVO.getKickDelayTime());
		} else {
			sendNotification("start_game_server_connect");
		}
	}
}
