/*
 * Stops the billing service held by the registered billing proxy. When no such proxy is
 * registered, it only writes a debug log, so a stop request before billing exists does nothing
 * else.
 */
package com.melvizo.common.controller.billing;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class StopBillingServiceCmd extends CommonBaseSimpleCommand{
	private static final String TAG = StopBillingServiceCmd.class.getSimpleName();
	private static final String CMD = "stop_billing_service";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		BillingBaseProxy billingProxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");
		if(billingProxy != null){
			billingProxy.stopBillingService();
		} else {
			Logging.d(TAG, "billing proxy doesn't exist yet!");
		}
	}
}
