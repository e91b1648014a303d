/*
 * Base handler for a successful room join, with subclasses supplying lobby and game behaviour
 * through hook methods. A room with no GameType variable is treated as the lobby. In that case
 * atLobby runs, the lobby loading screen is requested while the game state is GAME, and lobby
 * display is allowed. Unless reconnection is handled, the main lobby screen is then shown and
 * atLobbyEnd runs. Any other room is a game room: atGame runs and an analytics event records the
 * room name.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.model.BaseRoomConfigProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.state.GameStateVO;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.SFSVariable;

import org.apache.commons.lang3.StringUtils;
import org.puremvc.java.multicore.interfaces.INotification;

abstract public class GameServerJoinRoomOkCmd extends GameServerMessageBaseCmd {

	private final static String CMD = "game_server_join_room_message";
	private final static String TAG = "GameServerJoinRoomOkCmd";

	

	protected abstract void atLobby();

	/**
	 * Optional hook, empty by default, that runs only when isHandleReconnection returned false.
	 */
	protected void atLobbyEnd(){}

	protected abstract void atGame(Room room);


	/** Return true to halt execution */
	protected boolean isHandleReconnection(){
		// When the config proxy holds a room config, a room_clicked notification with that config
		// is sent, and the caller then skips the lobby's main screen.
		BaseRoomConfigProxy roomConfigProxy = ((BaseRoomConfigProxy)getFacade()
				.retrieveProxy("game_room_config_proxy"));

		if(roomConfigProxy.hasConfig()){
			sendNotification("room_clicked", roomConfigProxy.getRoomConfig());
			return true;
		}
		return false;
	}

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.e(TAG, "join room ok");

		SFSObject data = (SFSObject) notification.getBody();

		Room r = (Room) data.get("room");
		if (r != null) {
			SFSVariable gType = r.getVariable("GameType");
			if (gType == null) {
				Logging.d(TAG, "join lobby room");


				atLobby();
				/* Display the lobby loading screen when coming back from a game */
				if (((GameStateProxy) getFacade().retrieveProxy("game_state_proxy")).getState()
						.equals(GameStateVO.State.GAME)) {
					sendNotification("display_loading_lobby");
				}
				Logging.d(TAG, "sfs ready - should allow to display lobby screen");
				sendNotification("lobby_display_allowed");
				if (!isHandleReconnection()) {
					sendNotification("lobby_screen_change_to_main");
					atLobbyEnd();
				}

			} else {
				Logging.d(TAG, "join game room");
				atGame(r);
				sendNotification(
						"funnel_analytics",
						new AnalyticsVO.Builder()
								.set("room_name",StringUtils.isEmpty(r.getName())
												? "undefined"
														:r.getName())
								.build(),"ga_game_displayed");
			}
		} else {
			sendNotification("join_room_error", "Error when trying to join room... room is null");
		}
	}

}
