/*
 * Makes one connection attempt to the game server chosen by the ServersInfo cursor that the game
 * server proxy holds. SmartFox is used while its turn lasts, otherwise BlueBox. Each attempt also
 * sends a funnel analytics event that marks the start of the login.
 */
package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.GameServerData;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerConnectCmd extends CommonBaseSimpleCommand {

	private static final String TAG = GameServerConnectCmd.class.getSimpleName();
    private static final String CMD = "game_server_connect";

    @Override
    public void execute(INotification notification) {
    	super.execute(notification);
    	
    	GameServerProxy proxy = (GameServerProxy)getFacade().retrieveProxy("game_server_proxy");
    	ServersInfo serversInfo = proxy.getServersInfo();
    	GameServerData gameServerData = getCurrentServerData(proxy, serversInfo);
    	
    	if (serversInfo.isSmartFoxTime()) {
    		proxy.connectSmartFox(gameServerData);
    	} else {
    		proxy.connectBlueBox(gameServerData);
    	}
    		
    	// analytics
    	sendNotification("funnel_analytics", 
    			new AnalyticsVO.Builder().build(), 
    			"ga_sfs_login_start");
    }

	/**
	 * Indexes the active family's server array by its current index; for example, during SmartFox
	 * time with index 1 it returns getSmartFoxServers()[1]. The index must be below that array's
	 * length.
	 */
	private GameServerData getCurrentServerData(GameServerProxy proxy,
			ServersInfo serversInfo) {
		if (serversInfo.isSmartFoxTime()) {
			return proxy.getSmartFoxServers()[serversInfo.getSmartFoxCurrentServer()];
		} 
		return proxy.getBlueBoxServers()[serversInfo.getBlueBoxCurrentServer()];
	}
}
