/*
 * Shows the happy-hour status dialog filled with the data EventsProxy holds at that moment. When
 * the dialog reports any result, "event_dialog_dismiss" is sent, whatever the action. The dialog
 * is built and shown in executeOnUiThread of the native base command, using the current Activity
 * from the activity-context proxy.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonNativeBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.unmanaged.events.HappyHourStatusDialog;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.sfs.HappyHourDialogData;

import org.puremvc.java.multicore.interfaces.INotification;

public class HappyHourStatusDialogCmd extends CommonNativeBaseSimpleCommand {

	private static final String TAG = HappyHourStatusDialogCmd.class.getSimpleName();
	private static final String CMD = "happy_hour_status_dialog";

	@Override
	protected void executeOnUiThread(INotification notification) {
		OnDialogResultListener listener = new OnDialogResultListener() {
			
			@Override
			public void onResult(eDialogsActions action, Object params) {
				sendNotification("event_dialog_dismiss");
			}
		};
		ActivityContextProxy cp = (ActivityContextProxy) getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY);
		final ActivityContextVO activityContext = cp.getActivityContext();
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy(ProxyNames.EVENTS_PROXY);
		HappyHourStatusDialog dialog = new HappyHourStatusDialog(activityContext.getActivity(), listener);
		// The events proxy must hold HappyHourDialogData at this point; otherwise the cast throws
		// ClassCastException and no dialog appears.
		HappyHourDialogData dialogData = (HappyHourDialogData) eventsProxy.getDialogData();
		dialog.setData(dialogData);
		dialog.show();
	}

}
