/*
 * Interprets the result of a connection attempt to the game server. A true success flag signals a
 * good connection. Otherwise the error text is logged and a retry notification is sent.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerConnectionMessageCmd extends GameServerMessageBaseCmd {

	private static final String CMD = "game_server_connection_message";

	private static final String TAG = "GameServerConnectionMessageCmd";

	@Override

	public void execute(INotification notification) {
		super.execute(notification);
		SFSObject data = (SFSObject) notification.getBody();
		boolean success = data.getBool("success");
		if (success) {
			Logging.d(TAG, "Connected to sfs server");
			sendNotification("game_server_connect_ok");
		} else {
			// The error text is only logged. The retry notification carries no body.
			String error = data.getString("error");
			Logging.d(TAG, "Can't connect to sfs server:\n" + error);
			sendNotification("game_server_retry");
		}
	}
}
