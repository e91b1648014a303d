/*
 * Reacts to a game server timeout by requesting the managed dialog for a lost connection; it
 * changes no connection state itself.
 */
package com.melvizo.common.controller.gameserver;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

public class TimeoutGameServerCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "timeout_game_server";
	private static final String TAG = "TimeoutGameServerCmd";

	@Override
    public void execute(INotification notification) {
        super.execute(notification);
        sendNotification("managed_dialog_game_server_connection_lost_message");
    }
}
