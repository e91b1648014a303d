/*
 * Asks the game server to log in using the credentials held by the auth server proxy: it reads the
 * auth data's cid and csig and passes them to the game server proxy's login request. Both proxies
 * must already be registered under the names used here.
 */
package com.melvizo.common.controller.gameserver.login;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;

 public class GameServerLoginCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "game_server_request_login";
	private final static String TAG									= "GameServerLoginCmd";


	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "should login to zone ");
		AuthServerProxy asp= (AuthServerProxy) getFacade().retrieveProxy(
				"auth_server_proxy");
		AuthServerData auth=asp.getAuthServerData();
		GameServerProxy sp = (GameServerProxy) getFacade().retrieveProxy(
				"game_server_proxy");
		// If the auth proxy holds no auth data yet, this line throws a NullPointerException before
		// any login request is made.
		sp.requestLogin(auth.getCid(), auth.getCsig());
	}
}
