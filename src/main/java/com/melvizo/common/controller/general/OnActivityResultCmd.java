/*
 * Forwards an Android activity result, carried as an ActivityResultVO in the notification body, to
 * both the account proxy and the billing proxy. Each receives the same activity, request code,
 * result code and data. A proxy that is not registered in the facade is skipped.
 */
package com.melvizo.common.controller.general;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityResultVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Calls onActivityResult on proxies
 * 
 * 
 */
public class OnActivityResultCmd extends CommonBaseSimpleCommand {
	private static final String TAG = OnActivityResultCmd.class
			.getSimpleName();
	private static final String CMD = "on_activity_result";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "received on activity result");
		ActivityResultVO resultVo = (ActivityResultVO) notification.getBody();
		// A null body ends the command without touching either proxy.
		if (resultVo == null) {
			return;
		}
		Facade facade = getFacade();
		AccountBaseProxy accountProxy = (AccountBaseProxy) facade
				.retrieveProxy("account_proxy");

		BillingBaseProxy billingProxy = (BillingBaseProxy) facade
				.retrieveProxy("billing_proxy");

		// Every result goes to both proxies, account first, whatever the request code.
		if (accountProxy != null) {
			accountProxy.onActivityResult(resultVo.getActivity(),
					resultVo.getRequestCode(), resultVo.getResultCode(),
					resultVo.getData());
		}
		if (billingProxy != null) {
			billingProxy.onActivityResult(resultVo.getActivity(),
					resultVo.getRequestCode(), resultVo.getResultCode(),
					resultVo.getData());
		}
	}
}
