package com.melvizo.common.controller.startup;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * This is a helper command so it'll be easier to initialize optional tools, setups etc in game modules specifically.
 */
public class StartupGameSpecificConfigurationCmd extends CommonBaseSimpleCommand {

	private static final String TAG = StartupGameSpecificConfigurationCmd.class.getSimpleName();

	@Override
	public void execute(final INotification notification) {
		super.execute(notification);

		// The body is passed on so game module handlers can reach the activity context.
		sendNotification("game_specific_startup", notification.getBody());
	}
}
