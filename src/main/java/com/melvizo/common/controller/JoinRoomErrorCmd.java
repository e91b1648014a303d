/*
 * Forwards a room-join error message to the UI, then reports it as an exception.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonNativeBaseSimpleCommand;
import com.melvizo.common.utils.development.ErrorUtils;

import org.puremvc.java.multicore.interfaces.INotification;

public class JoinRoomErrorCmd extends CommonNativeBaseSimpleCommand {

	private static final String TAG = JoinRoomErrorCmd.class.getSimpleName();
	private static final String CMD = "join_room_error";

	@Override
	protected void executeOnUiThread(INotification notification) {
		
		// Sent first, as a one-element array, so the message is dispatched before throwException
		// runs.
		sendNotification("sfs_error_message", new String[]{(String) notification.getBody()});
		ErrorUtils.throwException(TAG, (String) notification.getBody());
	}

}
