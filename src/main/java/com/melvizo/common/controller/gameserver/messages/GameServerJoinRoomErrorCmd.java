/*
 * Relays a failed room join: it logs the failure and forwards the server's error text as the body
 * of a join_room_error notification. The join-success handler sends the same notification when its
 * room is null.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerJoinRoomErrorCmd extends GameServerMessageBaseCmd {

	private static final String CMD = "game_server_join_room_error_message";
	private static final String TAG = "GameServerJoinRoomErrorCmd";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.e(TAG, "join room error");
		SFSObject data = (SFSObject) notification.getBody();
		sendNotification("join_room_error", data.getString("error"));
	}
}
