package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.gameserver.messages.extension.SfsBonusCmd;

/**
 * Server bonuses in poker; the common command handles them all.
 */
public class SfsPokerBonusCmd extends SfsBonusCmd {

	/**
	 * The poker conversion label of the live payment report; the tree names none, so it is empty.
	 */
	private static final String ADWORDS_LABEL = "";

	@Override
	protected String getAdWordsLabel() {
		return ADWORDS_LABEL;
	}
}
