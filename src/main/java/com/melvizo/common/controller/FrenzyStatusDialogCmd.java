/*
 * Shows the frenzy event status dialog using data that EventsProxy already holds. Any result from
 * the dialog, whatever its action, sends "event_dialog_dismiss" so other parts can react to the
 * close. The work runs in executeOnUiThread from the native base command, which is the hook that
 * builds and shows the view.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonNativeBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.unmanaged.events.FrenzyStatusDialog;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.sfs.FrenzyDialogData;

import org.puremvc.java.multicore.interfaces.INotification;

public class FrenzyStatusDialogCmd extends CommonNativeBaseSimpleCommand {

	private static final String TAG = FrenzyStatusDialogCmd.class.getSimpleName();
	private static final String CMD = "frenzy_status_dialog";

	@Override
	protected void executeOnUiThread(INotification notification) {
		// The action and params are ignored; closing the dialog by any route sends the same
		// dismiss notification.
		OnDialogResultListener listener = new OnDialogResultListener() {
			
			@Override
			public void onResult(eDialogsActions action, Object params) {
				sendNotification("event_dialog_dismiss");
			}
		};
		ActivityContextProxy cp = (ActivityContextProxy) getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY);
		final ActivityContextVO activityContext = cp.getActivityContext();
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy(ProxyNames.EVENTS_PROXY);
		FrenzyStatusDialog dialog = new FrenzyStatusDialog(activityContext.getActivity(), listener);
		// The events proxy must currently hold FrenzyDialogData; any other type makes this cast
		// throw ClassCastException before the dialog is shown.
		FrenzyDialogData dialogData = (FrenzyDialogData) eventsProxy.getDialogData();
		dialog.setData(dialogData);
		dialog.show();
	}

}
