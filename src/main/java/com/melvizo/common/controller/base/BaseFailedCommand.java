/*
 * Base for failure-handling commands: after the shared logging step it clears the account type
 * through AccountProxyFactory, so any subclass that calls super.execute resets it.
 */
package com.melvizo.common.controller.base;

import android.util.Log;

import com.melvizo.common.model.account.AccountProxyFactory;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class BaseFailedCommand extends CommonBaseSimpleCommand {

	private static final String TAG = BaseFailedCommand.class.getSimpleName();
	
	@Override
	public void execute(INotification notification) {

		super.execute(notification);
		
		Log.d(TAG, "Action Failed -> Clearing account type...");
		AccountProxyFactory.clearAccountType();
	}
}
