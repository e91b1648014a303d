/*
 * Shuts the application down. It first locks the facade so later notifications are not processed.
 * It then finishes the Android activity obtained through activity_context_proxy.
 */
package com.melvizo.common.controller.general;

import android.app.Activity;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Exit application command.
 * 
 * 
 */
public abstract class ExitApplicationCmd extends CommonBaseSimpleCommand {
	private static final String CMD = "exit_application";
	private static final String TAG = ExitApplicationCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "exiting...");
		CommonApplicationFacade facade = (CommonApplicationFacade) getFacade();

		// lock facade for future notifications
		facade.lockForExit();

		Activity activity = ((ActivityContextProxy) facade
				.retrieveProxy("activity_context_proxy"))
				.getActivityContext().getActivity();

		// Skips finish when the activity is already finishing, so a repeated exit notification
		// does not finish it twice.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
