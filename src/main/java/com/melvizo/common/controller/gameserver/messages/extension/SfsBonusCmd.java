/*
 * Handles a server bonus message. The type id in slot 4 decides which event ends or which balance
 * update is announced, and each branch wraps the bonus and total amounts into its own notification
 * payload. A live payment also reports a conversion through the AdWords reporter, using a label
 * supplied by the subclass. Every accepted message is logged with a readable type name.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.LivePaymentData;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.sfs.FrenzyEndsData;
import com.melvizo.common.vo.sfs.HappyHourEnds;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

public abstract class SfsBonusCmd extends SfsStringExtensionBaseCmd {

	private static final String	TAG		= SfsBonusCmd.class.getSimpleName();
	private static final String	CMD		= "sfs_bonus";

	public static final String	CONVERSION_ID = "954340080";

	@Override
	public void handleData(String[] params) {
		// Messages with fewer than five fields are dropped silently; slots 2 to 4 carry the bonus,
		// the total and the type.
		if (params.length < 5) {
			return;
		}
		// Only the happy hour and frenzy branches use this proxy, to read isSocial.
		AccountBaseProxy accProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		long bonus = Long.parseLong(params[2]);
		long total = Long.parseLong(params[3]);
		int typeId = Integer.parseInt(params[4]);
		String type = "";
		// Type ids other than 1, 2, 3 and 6 send nothing and are logged with an empty type name.
		switch (typeId) {
			case 1:
				sendNotification("happy_hour_ends", new HappyHourEnds(bonus, total, accProxy.isSocial()));
				type = "happy hour";
				break;
			case 2:
				// The bonus, not the total, is what gets reported as the conversion value.
				adWordsReport(bonus);
				sendNotification("managed_dialog_live_payment", new DialogVO(new LivePaymentData(bonus, total)));
				type = "live payment";
				break;
			case 3:
				sendNotification("cash_update", new CashVO(bonus, total, CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));
				type = "gift claimed";
				break;
			case 6:
				sendNotification("frenzy_ends", new FrenzyEndsData(bonus, total, accProxy.isSocial()));
				sendNotification("tracking_events", null, "fb_frenzy_complited");
				type = "frenzy";
				break;
		}

		Logging.d(TAG, type + ": " + bonus + "\n" + "total amount: " + total);
	}

	/**
	 * Reaches the application context through the activity context proxy and passes the amount as
	 * a decimal string, so 500 becomes "500".
	 */
	private void adWordsReport(long amount) {
		AdWordsConversionReporter.reportWithConversionId(((ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity()
				.getApplicationContext(), CONVERSION_ID, getAdWordsLabel(), String.valueOf(amount), true);
	}

	/**
	 * Subclasses supply the conversion label used in every live payment report.
	 */
	protected abstract String getAdWordsLabel();

}
