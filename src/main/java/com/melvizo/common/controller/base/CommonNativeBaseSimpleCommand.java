package com.melvizo.common.controller.base;

import android.app.Activity;

import com.melvizo.common.model.ActivityContextProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base for commands touching Android UI: execute only hops to the UI thread, and the real work
 * goes in executeOnUiThread, which runs later, not before execute returns.
 */
public abstract class CommonNativeBaseSimpleCommand extends BaseSimpleCommand {
	
	@Override
	public void execute(final INotification notification) {
		
		super.execute(notification);
		
		// for all ui related activity - execute the command's body on UIThread
		Activity activity = ((ActivityContextProxy)getFacade().retrieveProxy(
													"activity_context_proxy")).
													getActivityContext().
													getActivity();
		
		// Needs the activity context proxy registered with a live activity; otherwise this line
		// throws before the body runs.
		activity.runOnUiThread (new Runnable() {
			
			@Override
			public void run() {

				// execute the command body on UIThread
				executeOnUiThread(notification);
			}
		});
	}

	protected abstract void executeOnUiThread(INotification notification);
}
