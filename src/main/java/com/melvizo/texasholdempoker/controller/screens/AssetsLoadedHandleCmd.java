/*
 * Handles the assets-loaded notification and passes it on as game_display_ready, but only while
 * the game loader mediator is registered.
 */
package com.melvizo.texasholdempoker.controller.screens;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

public class AssetsLoadedHandleCmd extends PokerBaseSimpleCommand {
	private static final String CMD = "asset_loaded";
	private static final String TAG = AssetsLoadedHandleCmd.class.getSimpleName();
	
	@Override
	public void execute(INotification note) {
		super.execute(note);
		
		// Looking the mediator up by name keeps game_display_ready from being sent when assets
		// finish loading while no game loader screen is present.
		if (getFacade().hasMediator("gdx_loader_game_mediator")) {
			Logging.e(TAG, "assests loaded durig game loader");
			sendNotification("game_display_ready");
		}
	}

}
