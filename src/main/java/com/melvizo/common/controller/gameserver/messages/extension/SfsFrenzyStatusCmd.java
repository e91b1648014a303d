/*
 * Stores the frenzy win amount from slot 2 in the events proxy. The value is parsed as a float and
 * truncated toward zero, so "12.9" is stored as 12. Messages shorter than three fields are
 * ignored, and no notification is sent.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;

public class SfsFrenzyStatusCmd extends SfsStringExtensionBaseCmd {

	private static final String	TAG = SfsFrenzyStatusCmd.class.getSimpleName();
	private static final String	CMD	= "sfs_frenxy_status";

	@Override
	public void handleData(String[] params) {
		if (params.length < 3) {
			return;
		}

		float amount = Float.parseFloat(params[2]);
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		eventsProxy.setWinAmount((long) amount);
		Logging.d(TAG, amount+"");
	}

}
