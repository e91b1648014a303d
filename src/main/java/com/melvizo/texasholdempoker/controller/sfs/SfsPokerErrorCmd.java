/*
 * Handles two server error codes locally: code 1 shows the error detail as a message, and code 12
 * opens the seat-taken dialog. Every other code returns false.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.SfsErrorCmd;

public class SfsPokerErrorCmd extends SfsErrorCmd {
	
	@Override
	protected boolean isHandledLocally(int errorCode, String errorInfo, String errorDetail) {
		switch (errorCode) {
		case 1:
			sendNotification("notify_with_message", errorDetail);
			return true;
		case 12:
			sendNotification("gdx_managed_seat_taken_dialog");
			return true;
		default:
			break;
		}
		
		return false;
	}
}
