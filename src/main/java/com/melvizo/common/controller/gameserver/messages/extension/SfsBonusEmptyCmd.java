/*
 * Ends a happy hour (type 1) or a frenzy (type 6) with no payout data, reading the type from slot
 * 2; messages shorter than three fields and all other types do nothing.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

public class SfsBonusEmptyCmd extends SfsStringExtensionBaseCmd {

	private static final String	TAG		= SfsBonusEmptyCmd.class.getSimpleName();
	private static final String	CMD		= "sfs_bonus_empty";

	@Override
	public void handleData(String[] params) {
		if (params.length < 3) {
			return;
		}
		int typeId = Integer.parseInt(params[2]);
		switch (typeId) {
			case 1:
				sendNotification("happy_hour_ends");
				break;
			case 6:
				sendNotification("frenzy_ends");
				break;
		}
	}
}
