/*
 * Dispatches extension responses from the game server. It pulls a command name out of the payload
 * according to the declared type, maps that name to a notification name through CommonSfsUtil, and
 * forwards the untouched payload under that name. For xml the command comes from an SFSObject's
 * _cmd, for str from the first array element, and for json from the cmd key.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.utils.sfs.CommonSfsUtil;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerExtensionResponseCmd extends GameServerMessageBaseCmd {
	private static final String CMD = "game_server_extention_response_message";

	private final static String TAG = "GameServerExtensionResponseCmd";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		SFSObject data = (SFSObject) notification.getBody();
		String type = data.getString("type");
		// This stays null when the payload's class doesn't match its declared type or the JSON
		// lacks cmd, and the lookup below then receives null.
		String cmdName = null;
		Object dataObj = data.get("dataObj");
		if ("xml".equals(type)) { // XML
			if (dataObj instanceof SFSObject) {
				cmdName = ((SFSObject) dataObj).getString("_cmd");
				Logging.d(TAG, "XML event for: " + cmdName);
			}
		} else if ("str".equals(type)) {
			if (dataObj instanceof String[]) {
				// An empty array would throw ArrayIndexOutOfBoundsException here.
				cmdName = ((String[]) dataObj)[0];
				Logging.d(TAG, "String event for: " + cmdName);
			}
		} else if ("json".equals(type)) {
			if (dataObj instanceof JSONObject) {
				JSONObject jdata = (JSONObject) dataObj;
				// A missing cmd key is logged, not rethrown, so dispatch still goes ahead with a
				// null name.
				try {
					cmdName = jdata.getString("cmd");
				} catch (JSONException e) {
					Logging.e(TAG, e.getMessage());
				}
				Logging.d(TAG, "JSON event for: " + cmdName);
			}
		} else
			ErrorUtils.throwException(TAG, "Missing XTMSG type");

		String notificationName = CommonSfsUtil.get(cmdName);
		// The original payload, not the extracted name, becomes the body, so each handler gets its
		// data in the form the server sent.
		sendNotification(notificationName, dataObj);
	}
}
