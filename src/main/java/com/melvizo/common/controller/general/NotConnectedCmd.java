/*
 * Reacts to a missing network with two notifications, in order: the connect-to-network managed
 * dialog, then no_active_internet_connection. The body is not read.
 */
package com.melvizo.common.controller.general;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

public class NotConnectedCmd extends CommonBaseSimpleCommand {
	private static final String CMD = "not_connected";
	private static final String TAG = NotConnectedCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("managed_dialog_connect_to_network");
		sendNotification("no_active_internet_connection");
	}
}
