/*
 * Runs after a failed attempt: advances the SmartFox cursor in ServersInfo, then retries while
 * either family still has an unused index, and otherwise reports the connection as failed.
 */
package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerRetryCmd extends CommonBaseSimpleCommand {
    private static final String TAG = GameServerRetryCmd.class.getSimpleName();
    private static final String CMD = "game_server_retry";

    @Override
    public void execute(INotification notification) {
    	super.execute(notification);

    	GameServerProxy proxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
    	ServersInfo serversInfo = proxy.getServersInfo();
    	serversInfo.nextSmartFoxServer();
    	
    	// Example with 2 SmartFox and 1 BlueBox servers: the first retry moves SmartFox to index 1
    	// and retries. The second retry reaches 2, which switches to BlueBox time while BlueBox
    	// index 0 is still available.
    	if (!serversInfo.isAvailableBlueBoxServerExist() &&
    		!serversInfo.isAvailableSmartFoxServerExist()) {
			
    		Logging.e(TAG, "conectaion failed!");
    		sendNotification("game_server_connect_failed");
			return;
    	}
		
		Logging.d(TAG, "retrying diffrent server");
		sendNotification("game_server_connect");
    }
}
