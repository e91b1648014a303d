/*
 * Stores the happy-hour win amount taken from index 2 of a string message in EventsProxy without
 * sending any notification; messages with fewer than three fields are ignored.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;

public class SfsHappyHourStatusCmd extends SfsStringExtensionBaseCmd{

	private static final String CMD = "sfs_happy_hour_status";
	private static final String TAG = SfsHappyHourStatusCmd.class.getSimpleName();
	
	@Override
	public void handleData(String[] data) {
		
		if (data.length<3) {
			return;
		}
		
		// The value is parsed as a float and then cast to long, so a fractional value is truncated
		// toward zero; for example, "12.9" stores 12.
		final float amount = Float.parseFloat(data[2]);
		
		final EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		eventsProxy.setWinAmount((long) amount);	
		
		Logging.d(TAG, amount + "");


	}

}
