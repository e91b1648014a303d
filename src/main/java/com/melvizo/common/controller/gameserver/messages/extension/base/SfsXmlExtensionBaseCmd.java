/*
 * Adapts the shared null-checked dispatch to SmartFox object payloads. handleEvent casts the body
 * to SFSObject and passes it to handleData, so a body of any other type throws ClassCastException.
 */
package com.melvizo.common.controller.gameserver.messages.extension.base;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base command for XML GS extension messages
 * 
 * 
 */
public abstract class SfsXmlExtensionBaseCmd extends SfsExtensionBaseCommand {

	public void handleEvent(INotification notification) {
		handleData((SFSObject) notification.getBody());
	}

	public abstract void handleData(final SFSObject data);
}
