/*
 * Begins the connection sequence by sending account_check. The notification body is not read and
 * no state is touched, so everything after that depends on whatever handles account_check.
 */
package com.melvizo.common.controller.general;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Starts the connecting flow with starting a "account check" notification.
 * 
 */
public class StartConnectionFlowCmd extends CommonBaseSimpleCommand {
	private static final String TAG = "StartConnectionFlowCmd";
	private static final String CMD = "start_connection_flow";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "-------- starting connection flow ----------");
		sendNotification("account_check");
	}
}
