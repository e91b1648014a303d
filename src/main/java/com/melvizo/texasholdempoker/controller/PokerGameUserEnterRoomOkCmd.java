package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * A user entered the room. Nothing changes at the table until the user takes a seat, which the
 * server's seat messages report.
 */
public class PokerGameUserEnterRoomOkCmd extends GameServerMessageBaseCmd {
	private static final String CMD = "game_server_user_enter_room_message";
	private static final String TAG = PokerGameUserEnterRoomOkCmd.class.getSimpleName();

	/**
	 * This only logs. An entering user who never takes a seat is never shown at the table.
	 */
	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "user entered room");
	}
}
