/*
 * Reads a happy-hour update of at least four fields, stores the running total from index 3 as the
 * win amount in EventsProxy, and then sends "happy_hour_updated" without a body.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;

public class SfsHappyHourUpdateCmd extends SfsStringExtensionBaseCmd{

	private static final String CMD = "sfs_happy_hour_update";
	private static final String TAG = SfsHappyHourUpdateCmd.class.getSimpleName();
	
	@Override
	public void  handleData(String[] data) {
		if (data.length<4) {
			return;
		}
		
		// Index 2 is only logged; the stored value is the total at index 3, truncated toward zero
		// by the long cast.
		final float amount = Float.parseFloat(data[2]);
		final float totalWin = Float.parseFloat(data[3]);
		
		Logging.d(TAG,  amount +": " +  amount + "\ntotal amount: " +  totalWin);
		
		final EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		// The proxy is updated before the notification, so listeners that read EventsProxy see the
		// new total.
		eventsProxy.setWinAmount((long) totalWin);
		sendNotification("happy_hour_updated");
	}

}
