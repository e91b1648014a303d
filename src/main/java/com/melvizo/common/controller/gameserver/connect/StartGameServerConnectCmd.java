/*
 * Begins the game server connection sequence. It takes the server and BlueBox addresses from the
 * auth server's login data, passes them to the game server proxy's initializeServersInfo, then
 * sends game_server_connect to make the first attempt.
 */
package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;

public class StartGameServerConnectCmd extends CommonBaseSimpleCommand {

    private static final String TAG = StartGameServerConnectCmd.class.getSimpleName();
    private static final String CMD = "start_game_server_connect";

    @Override
    public void execute(INotification notification) {
        super.execute(notification);
        Logging.d(TAG, "should connect to game server");

        AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
        AuthServerData authServerData = authServerProxy.getAuthServerData();
        
        GameServerProxy proxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
        Logging.d(TAG, "setting servers info");
        // Must run before game_server_connect, because the connect command reads ServersInfo from
        // this proxy; both proxies and the auth data must already exist here.
        proxy.initializeServersInfo(authServerData.getServerIp(), authServerData.getBlueBoxIp());
        
        sendNotification("game_server_connect");
    }
}
