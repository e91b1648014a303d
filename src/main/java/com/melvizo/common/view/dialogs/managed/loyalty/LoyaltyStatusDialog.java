/*
 * Shows the purchase multiplier for the user's loyalty level and that level's card, on top of the
 * bar marking done by the base class. The multiplier comes from a fixed table, and its value
 * decides which of two format strings fills the all-purchases text.
 */
package com.melvizo.common.view.dialogs.managed.loyalty;

import android.content.Context;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;

public class LoyaltyStatusDialog extends BaseLoyaltyDialog {

	private final static String TAG = LoyaltyStatusDialog.class.getSimpleName();

	public LoyaltyStatusDialog(Context context, OnDialogResultListener resultListener, BillingLoyaltyVO loyaltyInfo) {
		super(context, resultListener, "loyalty_status_dialog_layout", loyaltyInfo);

		int currentLevel = loyaltyInfo.getLevel();
		// Levels 1 to 6 give 1.0, 1.5, 2.0, 2.5, 3.0 and 4.0. Any other level gives 1.0, while
		// getBackgroundLevel still shows the Diamond card for it.
		float rate = getMultiplier(currentLevel);
		Logging.i(TAG, "level " + loyaltyInfo.getLevel());

		// create dialog with associations
		CommonTextView allPurchases = (CommonTextView)this.findViewById("LoyaltyStatusAllPurchasesTextView");
		ImageView loyaltyCard = (ImageView)this.findViewById("loyaltyCardImage");

		// Set multiplier in text from res
		if (rate == Math.round(rate)) {
			// Math.round returns an int that is widened back to float for the comparison, so this
			// branch runs only for whole multipliers. Example: level 3 gives 2.0, which is
			// formatted as the int 2; level 2 gives 1.5, which takes the float branch.
			Logging.i(TAG, "mult1");
			String textFormat = ResourceUtil.getString(context, "loyalty_status_all_purchases_int");
			allPurchases.setText(String.format(textFormat, (int)rate));
		} else {
			// Each format string receives its argument unchanged, so this one's placeholder must
			// accept a floating-point value and the int one's an integer.
			Logging.i(TAG, "mult2");
			String textFormat = ResourceUtil.getString(context, "loyalty_status_all_purchases_float");
			allPurchases.setText(String.format(textFormat, rate));
		}

		int beckgroundLevel = getBackgroundLevel(context, currentLevel);
		loyaltyCard.setBackgroundResource(beckgroundLevel);
	}

	private int getBackgroundLevel(Context context, int level) {
		int rValue;
		switch (level) {
			case 1:
			rValue = ResourceUtil.getDrawable(context, "buydialog_mobile_bronze_card");
			break;
			case 2:
			rValue = ResourceUtil.getDrawable(context, "buydialog_mobile_silver_card");
			break;
			case 3:
			rValue = ResourceUtil.getDrawable(context, "buydialog_mobile_gold_card");
			break;
			case 4:
			rValue = ResourceUtil.getDrawable(context, "buydialog_mobile_platinum_card");
			break;
			case 5:
			rValue = ResourceUtil.getDrawable(context, "buydialog_mobile_emerald_card");
			break;
			case 6:
			rValue = ResourceUtil.getDrawable(context, "buydialog_mobile_diamond_card");
			break;
			default:
			rValue = ResourceUtil.getDrawable(context, "buydialog_mobile_diamond_card");
			break;
		}
		return rValue;
	}

	private float getMultiplier(int level) {
		float mult;
		switch (level) {
			case 1:
			mult = 1.0f;
			break;
			case 2:
			mult = 1.5f;
			break;
			case 3:
			mult = 2.0f;
			break;
			case 4:
			mult = 2.5f;
			break;
			case 5:
			mult = 3.0f;
			break;
			case 6:
			mult = 4.0f;
			break;
			default:
			mult = 1.0f;
		}
		return mult;
	}
}
