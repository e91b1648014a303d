/*
 * Reacts to splash assets being ready by swapping in a fresh timer proxy, sending "display_lobby"
 * with a LobbyScreenStateVO built from 100001, and then sending "start_connection_flow".
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.TimerProxy;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class AssetsLoadReadySplashLobbyCmd extends CommonBaseSimpleCommand{

	private static final String TAG = AssetsLoadReadySplashLobbyCmd.class.getSimpleName();

	private final static String	CMD	= "asset_load_ready_splash_lobby";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		Facade facade = getFacade();
		
		// Any proxy already registered under "timer_proxy" is removed first, so each run continues
		// with a new TimerProxy under that name.
		if(facade.hasProxy("timer_proxy")){
			facade.removeProxy("timer_proxy");
		}
		
		getFacade().registerProxy(new TimerProxy("timer_proxy"));
		
		//display lobby screen
		sendNotification("display_lobby", new LobbyScreenStateVO(100001));

		// Sent after the lobby notification, so the lobby screen request is dispatched before the
		// connection flow starts.
		sendNotification("start_connection_flow");
	}

}
