/*
 * Clears the pending daily bonus on the auth-server proxy, then announces the claimed amount as a
 * cash update.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.vo.CashVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class ClaimDailyBonusCmd extends CommonBaseSimpleCommand {

	private static final String TAG = ClaimDailyBonusCmd.class.getSimpleName();
	private static final String CMD = "claim_daily_bonus";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AuthServerProxy authServerProxy = (AuthServerProxy)getFacade().retrieveProxy(ProxyNames.AUTH_SERVER_PROXY);
		// The body must be a non-null Long; unboxing null throws NullPointerException before the
		// bonus is cleared.
		long amount = (Long) notification.getBody();
		authServerProxy.clearDailyBonus();
		// The amount is sent with UPDATE_AMOUNT, so listeners receive it as a cash update value
		// rather than as a raw notification body.
		sendNotification("cash_update", new CashVO(amount,
				CashVO.eCashUpdateType.UPDATE_AMOUNT));

	}

}
