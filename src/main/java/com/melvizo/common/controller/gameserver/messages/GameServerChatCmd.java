/*
 * Turns a public chat message from the game server into a chat proxy update and a chat
 * notification. The sender's FullName room variable supplies the display name for both. Messages
 * that arrive without a sender object are dropped before either step.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.model.ChatProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ChatNotificationVO;

import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.SFSVariable;
import it.gotoandplay.smartfoxclient.data.User;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerChatCmd extends GameServerMessageBaseCmd {

	private static final String CMD = "game_server_public_chat_message";

	private final static String TAG = "GameServerChatCmd";

	@Override

	public void execute(INotification notification) {
		super.execute(notification);

		SFSObject data = (SFSObject) notification.getBody();
		Logging.d(TAG, data.toString());
		User sender = (User) data.get("sender");
		// Without a sender there is no id or name, so the whole message is ignored rather than
		// partly recorded.
		if (sender == null)
			return;

		int senderId = sender.getId();
		Integer roomId = (Integer) data.get("roomId");
		String message = (String) data.get("message");
		SFSVariable userName = sender.getVariable("FullName");
		// A missing FullName variable yields an empty name rather than null, so the proxy and the
		// notification always get a string.
		String strName = userName == null ? "" : userName.getValue();
		ChatProxy chatProxy = (ChatProxy) getFacade().retrieveProxy("chat_proxy");
		chatProxy.updateChat(strName, message, roomId);

		sendNotification("chat_notification", new ChatNotificationVO(senderId, message, strName));
	}

}
