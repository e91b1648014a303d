/*
 * Template for game-server extension commands. execute runs the parent command's execute and logs
 * the concrete class name. It then passes the notification to the subclass's handleEvent only when
 * the body is non-null.
 */
package com.melvizo.common.controller.gameserver.messages.extension.base;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base class for gameserver extension messaging commands
 * 
 * 
 */
public abstract class SfsExtensionBaseCommand extends GameServerMessageBaseCmd {

	private static final String TAG = SfsExtensionBaseCommand.class
			.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, this.getClass().getSimpleName() + " executed...");
		// A null body sends critical_error and skips handleEvent, so subclasses can cast the body
		// without checking for null.
		if (notification.getBody() == null) {
			sendNotification("critical_error");
			return;
		}
		handleEvent(notification);

	}

	public abstract void handleEvent(INotification notification);
}
