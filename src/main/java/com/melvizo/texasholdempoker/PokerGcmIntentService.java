/*
 * Gives the base intent service a fixed sender identifier string.
 */
package com.melvizo.texasholdempoker;

import com.melvizo.common.GCMIntentService;

public class PokerGcmIntentService extends GCMIntentService {

	public PokerGcmIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
}
