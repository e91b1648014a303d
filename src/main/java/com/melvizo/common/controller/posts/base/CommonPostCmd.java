/*
 * PureMVC command that sends a post or share request to the account proxy registered as
 * "account_proxy". Subclasses supply the post id and the extras bundle, and the notification type
 * picks which account action runs.
 */
package com.melvizo.common.controller.posts.base;

import android.os.Bundle;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class CommonPostCmd extends CommonBaseSimpleCommand {

	private static final String TAG = CommonPostCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		Logging.i(TAG, "posting to user");

		AccountBaseProxy account = (AccountBaseProxy) getFacade()
				.retrieveProxy("account_proxy");

		Bundle extras = getExtras(notification);

		// A null bundle from getExtras is replaced with an empty one, so the account proxy always
		// receives a non-null extras argument.
		if (extras == null) {
			extras = new Bundle();
		}
		
		// Only a type equal to "post", ignoring case, posts; any other type, null included,
		// shares.
		if ("post".equalsIgnoreCase(notification.getType())) {
			account.postAction(getPostId(), extras);
		} else {
			account.shareAction(getPostId(), extras);
		}

	}

	public abstract int getPostId();

	public abstract Bundle getExtras(INotification notification);

}
