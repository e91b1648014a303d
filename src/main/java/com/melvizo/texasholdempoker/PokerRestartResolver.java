/*
 * Gives the base restart resolver a fixed allowed pause time.
 */
package com.melvizo.texasholdempoker;

import com.melvizo.common.RestartResolver;

public class PokerRestartResolver extends RestartResolver{

	@Override
	public int getAllowedPauseTime() {
		return 60000; //60 seconds
	}
}
