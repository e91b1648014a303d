/*
 * Interprets server error messages and reacts to the known ids. A single-field message is shown as
 * a generic error dialog. Otherwise the message, type and numeric id are read from slots 2 to 4,
 * and the subclass may claim the error through isHandledLocally. If it does not, a few ids trigger
 * a disconnect, a message notification or a dialog.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.os.Bundle;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.BaseRoomConfigProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.DialogVO;

public abstract class SfsErrorCmd extends SfsStringExtensionBaseCmd {

	private static final String	TAG = SfsErrorCmd.class.getSimpleName();
	private static final String	CMD	= "sfs_error_message";

	protected static final int	ERROR_ID_ADMIN_ISSUE						= 100;
	protected static final int	ERROR_ID_DB_SIT_ISSUE						= 2;
	protected static final int	ERROR_ID_CHAT_BAN							= 3;
	protected static final int	ERROR_ID_NOT_ENOUGH_MONEY					= 1;
	protected static final int	ERROR_ID_INVENTORY_FULL						= 5;
	protected static final int	ERROR_ID_NOT_ENOUGH_LUCKY_COINS				= 6;
	protected static final int	ERROR_ID_CANT_GET_FREE_500					= 7;
	/**
	 * Shares the value 7 with ERROR_ID_CANT_GET_FREE_500, so the switch in handleData treats both
	 * alike.
	 */
	protected static final int	ERROR_ID_CANT_USE_ACTION_WHILE_SITTING		= 7;
	protected static final int	ERROR_ID_CANT_INVITE_USER					= 8;
	protected static final int	ERROR_ID_CANT_JOIN_FRIEND					= 9;
	protected static final int	ERROR_ID_INVENTORY_ITEM_UNAVAILABLE			= 10;
	protected static final int	ERROR_ID_WIELD_ITEM_FAILED					= 11;
	protected static final int	ERROR_ID_SEAT_UNAVAILABLE					= 12;
	protected static final int	ERROR_ID_TOURNAMENT_CANT_UNREGISTER			= 13;
	protected static final int	ERROR_ID_TOURNAMENT_CANT_REGISTER			= 14;
	protected static final int	ERROR_ID_TOURNAMENT_REDIRECT_ALERT			= 15;
	protected static final int	ERROR_ID_TOURNAMENT_RESCHEDULE				= 16;

	protected static final int	ERROR_ID_ROOM_DOES_EXIST					= 17;

	/**
	 * Subclass hook; returning true skips all of the default handling below.
	 */
	protected abstract boolean isHandledLocally(int id, String type, String message);

	@Override
	public void handleData(String[] params) {

		// A lone field is taken as raw error text rather than a structured message.
		if (params.length == 1) {
			Bundle messageBundle = new Bundle();
			messageBundle.putCharSequence("title", "An unexpected error has occured...");
			messageBundle.putCharSequence("message", params[0]);
			sendNotification("managed_dialog_server_wrong_data", new DialogVO(messageBundle));
			return;
		} else if (params.length < 5) {
			return;
		}

		String message 	= params[2];
		String type 	= params[3];
		int id 			= Integer.parseInt(params[4]);

		Logging.d(TAG, type + " - " + message);

		if (isHandledLocally(id, type, message)) {
			Logging.d(TAG, "logged locally at game");
			return;
		}
		
		// Ids without a case here are only logged.
		switch (id) {
			case ERROR_ID_NOT_ENOUGH_MONEY:
				disconnect();
				break;
			case ERROR_ID_INVENTORY_FULL:
				sendNotification("notify_with_message", message);
				return;
			// The server's type text becomes the dialog title and its message becomes the body.
			case ERROR_ID_CANT_GET_FREE_500:
				Bundle messageBundle = new Bundle();
				messageBundle.putCharSequence("title", type);
				messageBundle.putCharSequence("message", message);
				sendNotification("managed_dialog_free_500_over", new DialogVO(messageBundle));
				break;
			case ERROR_ID_SEAT_UNAVAILABLE:
				disconnect();
				break;
		}

	}

	/**
	 * Clears the stored playing room and saved config before closing the game server connection;
	 * the config step is skipped when no room config proxy is registered.
	 */
	private void disconnect() {
		BaseRoomConfigProxy gameRoomConfigProxy = (BaseRoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
		if (gameRoomConfigProxy != null) {
			gameRoomConfigProxy.removePlayingRoom();
			gameRoomConfigProxy.saveCurrentConfig(null);
		}
		GameServerProxy gsProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		gsProxy.disconnect();
	}
}
