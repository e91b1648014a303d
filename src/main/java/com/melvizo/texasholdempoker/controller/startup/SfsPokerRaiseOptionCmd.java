/*
 * Turns a raise-option message, which arrives as string parameters, into a "poker_raise_option"
 * notification whose RaiseOptionVO holds the two amounts.
 */
package com.melvizo.texasholdempoker.controller.startup;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.texasholdempoker.vo.RaiseOptionVO;

public class SfsPokerRaiseOptionCmd extends SfsStringExtensionBaseCmd
{
	private static final String CMD = "sfs_poker_raise_option";
	private static final String TAG = SfsPokerRaiseOptionCmd.class.getSimpleName();

	@Override
	public void handleData(String[] params)
	{
		// A message with fewer than four parameters is dropped without a notification. For ["a",
		// "b", "200", "5000"], min is 200 and max is 5000; non-numeric text makes Long.valueOf
		// throw NumberFormatException.
		if(params.length < 4)
		{
			return;
		}

		long moneyMin = Long.valueOf(params[2]);
		long moneyMax = Long.valueOf(params[3]);

		sendNotification("poker_raise_option", new RaiseOptionVO(moneyMin, moneyMax));
	}
}
