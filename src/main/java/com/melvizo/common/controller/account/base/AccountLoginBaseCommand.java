/*
 * Abstract base for login commands. On execute it gets the current Activity and asks the subclass
 * to set the account name. It then reports "not_connected" when there is no network, or calls one
 * of two subclass hooks depending on whether a stored account exists and whether it matches that
 * name.
 */
package com.melvizo.common.controller.account.base;

import android.app.Activity;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.connection.ConnectionCheckUtil;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class AccountLoginBaseCommand extends	CommonBaseSimpleCommand {

	private static final String TAG = "AccountLoginBaseCommand";

	protected String accountName;

	public String getAccountName() {
		return accountName;
	}

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Activity activity = ((ActivityContextProxy) getFacade().retrieveProxy(
				"activity_context_proxy")).getActivityContext().getActivity();
		// This must run before the checks below, because getAccountName reads the field that this
		// hook fills in.
		setAccountName(); 

		if (!ConnectionCheckUtil.isConnectedToNetwork(activity)) {
			sendNotification("not_connected");
		}

		else {
			// When no account exists yet, the first login takes the same path as a returning user
			// of the same account.
			if (AccountProxyFactory.isAccountExist()) {
				// same account
				if (AccountProxyFactory.isLastUsedAccount(getAccountName())) {
					lastUsedAccount();
				} 
				else { // other account
					notLastUsedAccount();
				}
			} 
			else {
				// first time - no account exists
				lastUsedAccount();
			}
		}
	}

	public abstract void lastUsedAccount();

	public abstract void notLastUsedAccount();

	protected abstract void setAccountName();
}
