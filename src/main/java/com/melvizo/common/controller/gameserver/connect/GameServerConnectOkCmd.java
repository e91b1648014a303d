/*
 * When the game server connection succeeds, logs it and moves on to login by sending the login
 * request notification.
 */
package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerConnectOkCmd extends CommonBaseSimpleCommand {

    private static final String TAG = GameServerConnectOkCmd.class.getSimpleName();
    private static final String CMD = "game_server_connect_ok";

    @Override
    public void execute(INotification notification) {
    	super.execute(notification);
    	
    	Logging.d(TAG, "connected ok");
		// Login is requested only after the connection has been confirmed.
		sendNotification("game_server_request_login");
    }
}
