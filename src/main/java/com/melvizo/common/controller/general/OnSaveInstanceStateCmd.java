/*
 * Passes the Bundle that Android supplies for saving instance state on to the account proxy. That
 * proxy is the only one called here. A null body or an unregistered proxy makes the command do
 * nothing.
 */
package com.melvizo.common.controller.general;

import android.os.Bundle;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Calls onSaveInstanceState in relevant proxy
 * 
 * 
 */
public class OnSaveInstanceStateCmd extends CommonBaseSimpleCommand {
	private static final String TAG = OnSaveInstanceStateCmd.class
			.getSimpleName();
	private static final String CMD = "on_save_instance_state";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "received on on save instance state");
		Bundle outState = (Bundle) notification.getBody();
		// Without a Bundle there is nothing to write state into, so the command stops.
		if (outState == null) {
			return;
		}
		Facade facade = getFacade();
		AccountBaseProxy accountProxy = (AccountBaseProxy) facade
				.retrieveProxy("account_proxy");

		if (accountProxy != null) {
			accountProxy.onSaveInstanceState(outState);
		}
	}
}
