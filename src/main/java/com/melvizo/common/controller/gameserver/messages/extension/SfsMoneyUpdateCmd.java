/*
 * Sets the user's total cash from index 2 of a string message by sending "cash_update" with a
 * SET_TOTAL CashVO. A short message, or a value rejected by CommonNumberUtils.isNumber, goes to
 * handleError instead.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.CommonNumberUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.CashVO;

public class SfsMoneyUpdateCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_money_update";
	private static final String TAG = SfsMoneyUpdateCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		if (data.length < 3) {
			handleError("Wrong length");
			return;
		}

		// Checked before Long.parseLong so that rejected input is reported through handleError
		// rather than thrown.
		if (!CommonNumberUtils.isNumber(data[2])) {
			handleError(data[2] + "is not a number");
			return;
		}
		final long money = Long.parseLong(data[2]);
		sendNotification("cash_update", new CashVO(money, CashVO.eCashUpdateType.SET_TOTAL));
		Logging.d(TAG, money + "");
	}

}
