/*
 * Starts the billing service once login data is present: it reads the credentials held by the auth
 * server proxy and hands them to the billing proxy. A missing auth proxy, missing auth data or
 * missing billing proxy ends the command with a debug log instead of an exception.
 */
package com.melvizo.common.controller.billing;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;

public class StartBillingServiceCmd extends CommonBaseSimpleCommand{
	private static final String TAG = StartBillingServiceCmd.class.getSimpleName();
	private static final String CMD = "start_billing_service";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
		if (authServerProxy == null) {
			Logging.d(TAG, "AuthServerProxy doesn't exist yet!");
			return;
		}

		AuthServerData authServerData = authServerProxy.getAuthServerData();
		if (authServerData == null) {
			Logging.d(TAG, "auth user data doesn't exist yet!");
			return;
		}

		BillingBaseProxy billingProxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");
		if(billingProxy != null){
			// Arguments go as cid, new cid, csig, new csig; keep this order to match
			// createBillingService's parameters.
			billingProxy.createBillingService(
					authServerData.getCid(),
					authServerData.getNewCid(),
					authServerData.getCsig(),
					authServerData.getNewCsig());
		} else {
			Logging.d(TAG, "billing proxy doesn't exist yet!");
		}
	}
}
