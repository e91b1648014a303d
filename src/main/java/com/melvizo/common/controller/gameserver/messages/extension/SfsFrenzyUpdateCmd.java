/*
 * Updates the frenzy win amount in the events proxy and announces it with frenzy_updated; messages
 * that are too short or not numeric go to handleError instead.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.CommonNumberUtils;
import com.melvizo.common.utils.development.Logging;

public class SfsFrenzyUpdateCmd extends SfsStringExtensionBaseCmd {

	private static final String	TAG = SfsFrenzyUpdateCmd.class.getSimpleName();
	private static final String	CMD	= "sfs_frenzy_update";

	@Override
	public void handleData(String[] params) {
		if (params.length < 4) {
			handleError("Wrong lenght");
			return;
		}
		// Both slots are checked before either one is parsed.
		if (!CommonNumberUtils.isNumber(params[2], params[3])) {
			handleError(params[2] + " or  " + params[3] + " is not a number");
			return;
		}
		// The bonus id is only logged; the amount is stored truncated, so "7.5" becomes 7.
		long bonusId 	= Long.parseLong(params[2]);
		float amount 	= Float.parseFloat(params[3]);

		Logging.d(TAG, bonusId + ": " + bonusId + "\n" + "total amount: " + amount);

		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		eventsProxy.setWinAmount((long) amount);

		sendNotification("frenzy_updated");
	}

}
