/*
 * Leaves the current game room: it shows the lobby loading screen, clears the saved room config if
 * a config proxy exists, and then asks the game server to leave.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.BaseRoomConfigProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class LeaveGameRoomCmd extends CommonBaseSimpleCommand {

	private static final String TAG = LeaveGameRoomCmd.class.getSimpleName();
	private static final String CMD = "leave_game_room";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("display_loading_lobby");
		Logging.d(TAG, "Leaving room");
		
		Facade facade = this.getFacade();
		
		// The room-config proxy may not be registered, so its presence is checked before the saved
		// config is reset to null.
		if (facade.hasProxy(ProxyNames.GAME_ROOM_CONFIG_PROXY))
		{
			BaseRoomConfigProxy tmpProxy = (BaseRoomConfigProxy)facade.retrieveProxy(ProxyNames.GAME_ROOM_CONFIG_PROXY);
			tmpProxy.saveCurrentConfig(null);
		}
		
		GameServerProxy tmpProxy = (GameServerProxy)facade.retrieveProxy(ProxyNames.GAME_SERVER_PROXY);
		// Sent after the loading screen notification, so the lobby loading display is already
		// requested when the leave request goes out.
		tmpProxy.requestLeaveRoom();
	}

}
