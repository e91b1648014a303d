/*
 * Promo command for push messages: casts the fetched result to PromoVO, logs it and sends
 * "launch_promo_dialog" with it as the body.
 */
package com.melvizo.common.controller;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.PromoVO;

public class CheckPromoDialogFromPushCmd extends BaseCheckPromoDialogCmd {

	private static final String TAG = CheckPromoDialogFromPushCmd.class.getSimpleName();
	private static final String CMD = "check_promo_dialog_from_push";
	
	@Override
	protected void promoDataReady(Object data) {
		PromoVO promoVo = (PromoVO) data;		
		Logging.i(TAG, "PromoVo " + promoVo);
		sendNotification("launch_promo_dialog", promoVo);
	}
}
