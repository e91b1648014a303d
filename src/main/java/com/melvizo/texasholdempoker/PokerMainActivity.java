/*
 * Plugs game-specific behaviour into the base activity: initialization calls
 * PokerOpenGraphUtil.touch and registers PokerStartupCmd with the facade, and
 * createRestartResolver returns a new PokerRestartResolver.
 */
package com.melvizo.texasholdempoker;

import com.melvizo.common.BaseMainActivity;
import com.melvizo.common.RestartResolver;
import com.melvizo.texasholdempoker.controller.PokerStartupCmd;
import com.melvizo.texasholdempoker.utils.PokerOpenGraphUtil;

public class PokerMainActivity extends BaseMainActivity {

	private static final String TAG = "PokerMainActivity";
	
	@Override
	public void initialization() {
		PokerOpenGraphUtil.touch();

		// The command runs only for notifications sent under this exact name.
		getFacade().registerCommand("game_specific_startup",
				new PokerStartupCmd());
	}

	@Override
	public RestartResolver createRestartResolver() {
		return new PokerRestartResolver();
	}
}
