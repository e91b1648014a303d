/*
 * Routes an admin message from the game server to one of two notifications. The exact text "!kick"
 * becomes a multizone kick. Any other text is wrapped in a DialogVO and sent to the dialog
 * manager.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.DialogVO;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerAdminMessageCmd extends GameServerMessageBaseCmd {

	private static final String CMD = "game_server_admin_message";
	private static final String MULTIZONE_KICK = "!kick";
	private final static String TAG = "GameServerAdminMessageCmd";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		SFSObject data = (SFSObject) notification.getBody();
		String message = data.getString("message");

		Logging.d(TAG, "admin message: " + message);
		// The comparison is exact and case-sensitive. A null message is never a kick, so it falls
		// through to the dialog branch.
		if(MULTIZONE_KICK.equals(message)){
			sendNotification("multizone_kick");
		} else {
			sendNotification("manage_dialog_admin_message", new DialogVO(message));
		}
	}

}
