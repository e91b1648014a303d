/*
 * Adapts the shared null-checked dispatch to JSON payloads. handleEvent casts the notification
 * body to JSONObject and passes it to handleData, so a body of any other type throws
 * ClassCastException.
 */
package com.melvizo.common.controller.gameserver.messages.extension.base;

import org.json.JSONObject;
import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base command for JSON GS extension messages
 * 
 * 
 */
public abstract class SfsJsonExtensionBaseCmd extends SfsExtensionBaseCommand {

	public void handleEvent(INotification notification) {
		handleData((JSONObject) notification.getBody());
	}

	public abstract void handleData(final JSONObject data);

}
