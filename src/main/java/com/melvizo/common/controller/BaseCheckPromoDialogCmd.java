/*
 * Base for commands that fetch promo details over HTTP for the promo name carried in the
 * notification body. The request sends the name, the user identifiers and signatures from
 * AuthServerProxy, and the app package name. On success the result goes to the subclass's
 * promoDataReady. On failure only a log line is written.
 */
package com.melvizo.common.controller;

import android.app.Activity;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class BaseCheckPromoDialogCmd extends CommonBaseSimpleCommand {

	private static final String TAG = BaseCheckPromoDialogCmd.class.getSimpleName();
	
	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		// The Activity is looked up before the null check, so the activity-context proxy must be
		// registered even when no promo name is given.
		ActivityContextProxy	cp  	  = (ActivityContextProxy) getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY);
		Activity activity = cp.getActivityContext().getActivity();
		String promoName = (String) notification.getBody();
		Logging.i(TAG, "check promo " + promoName);
		// A null body ends the command with no request, so neither callback runs.
		if (promoName == null){
			return;
		}
		
		HttpConnectionManager.requestPromoDetails(promoName, 
												  AuthServerProxy.getUserCidForCrashOnly(), 
												  AuthServerProxy.getUserNewCidForCrashOnly(), 
												  AuthServerProxy.getUserCsigForCrashOnly(),
												  AuthServerProxy.getUserNewCsigForCrashOnly(),
												  activity.getPackageName(),
												  new HttpConnectionManager.IConnectionListener() {			
			@Override
			public void onDataReady(Object data) {
				// Subclasses receive the raw result object and must cast it themselves; both
				// subclasses here expect a PromoVO.
				promoDataReady(data);
			}
			@Override
			public void onDataFailed(String errorString) {
				Logging.i(TAG, "bonus dialog is not valid" + errorString);
			}
		});	
	}

	/**
	 * Called only from the success callback, once per successful request.
	 */
	protected abstract void promoDataReady(Object data);
}
