/*
 * Adapts the shared null-checked dispatch to string-array payloads. handleEvent casts the body to
 * String[] and passes it to handleData, so a body of any other type throws ClassCastException.
 */
package com.melvizo.common.controller.gameserver.messages.extension.base;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base command for String-Array GS extension messages
 * 
 * 
 */
public abstract class SfsStringExtensionBaseCmd extends SfsExtensionBaseCommand {

	@Override
	public void handleEvent(INotification notification) {
		handleData((String[]) notification.getBody());
	}

	public abstract void handleData(final String[] data);
}
