/*
 * Handles loss of the game server connection by sending three dialog notifications in sequence,
 * ending with the request for the connection-lost dialog.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerConnectionLostMessageCmd extends GameServerMessageBaseCmd {

	private static final String CMD = "game_server_connection_lost_message";
	private static final String TAG = "GameServerConnectionLostMessageCmd";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "disconnected from server");
		// clear and close pending dialogs before showing the connection lost one
		sendNotification("managed_dialog_clear");
		sendNotification("managed_dialog_close");
		sendNotification("managed_dialog_game_server_connection_lost_message");
	}
}
