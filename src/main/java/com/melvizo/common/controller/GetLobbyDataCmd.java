/*
 * Starts the two requests the lobby needs: a gift-count check on the friends proxy and a billing
 * button state request on the billing proxy. Both proxies must already be registered, because
 * their lookups are used without a null check.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class GetLobbyDataCmd extends CommonBaseSimpleCommand {

	private static final String TAG = GetLobbyDataCmd.class.getSimpleName();
	private static final String CMD = "get_lobby_data";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.i(TAG, "getting lobby data");
		
		Facade facade = this.getFacade();
		FriendsProxy friendsProxy = (FriendsProxy) facade.retrieveProxy(ProxyNames.FRIENDS_PROXY);
		friendsProxy.checkGiftsCount();
		
		BillingBaseProxy billingProxy = (BillingBaseProxy) facade.retrieveProxy(ProxyNames.BILLING_PROXY);
		billingProxy.requestBillingButtonState();
	}

}
