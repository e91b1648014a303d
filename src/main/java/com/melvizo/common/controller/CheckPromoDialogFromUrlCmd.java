/*
 * Promo command for URLs: casts the fetched result to PromoVO and hands it on in a
 * "set_promo_data_from_url" notification.
 */
package com.melvizo.common.controller;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.PromoVO;

public class CheckPromoDialogFromUrlCmd extends BaseCheckPromoDialogCmd {
	private static final String TAG = CheckPromoDialogFromUrlCmd.class.getSimpleName();
	private static final String CMD = "check_promo_dialog_from_push";
	
	@Override
	protected void promoDataReady(Object data) {
		PromoVO promoVo = (PromoVO) data;		
		Logging.i(TAG, "PromoVo " + promoVo);
		sendNotification("set_promo_data_from_url", promoVo);
	}
}
