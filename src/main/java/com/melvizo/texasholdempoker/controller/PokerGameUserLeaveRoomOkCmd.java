/*
 * Handles the server's message that a user left the room: reads the user's id from the message
 * body and passes it on in a poker_user_gone notification.
 */
package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * A user left the room: the seat that user held folds and stands.
 */
public class PokerGameUserLeaveRoomOkCmd extends GameServerMessageBaseCmd {
	private static final String CMD = "game_server_user_leave_room_message";
	private static final String TAG = PokerGameUserLeaveRoomOkCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		SFSObject data = (SFSObject) notification.getBody();
		// The id must arrive as an Integer; any other type throws ClassCastException here, so no
		// notification goes out.
		Integer userId = (Integer) data.get("userId");
		Logging.d(TAG, "user left room " + userId);

		sendNotification("poker_user_gone", userId);
	}
}
