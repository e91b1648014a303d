/*
 * Marks the user's current level on the loyalty level bar shared by the loyalty dialogs. Views are
 * looked up by a name plus the level number, so level 3 uses loyaltyLevelsBarTintLevel3,
 * LoyaltyBarTextLevel3 and loyaltyLevelsBarLevel3. The given layout must therefore contain these
 * three views for any level the data may hold. The current level gets the marker background with
 * DP4 padding on every side, its tint is hidden and its label turns white.
 */
package com.melvizo.common.view.dialogs.managed.loyalty;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;

public class BaseLoyaltyDialog extends ManagedDialog {

	public BaseLoyaltyDialog(Context context, OnDialogResultListener resultListener, String dialogLayout, BillingLoyaltyVO loyaltyInfo) {
		super(context, resultListener, dialogLayout);
		int currentLevel = loyaltyInfo.getLevel();

		ImageView tint = (ImageView)this.findViewById("loyaltyLevelsBarTintLevel" + currentLevel);
		CommonTextView text = (CommonTextView)this.findViewById("LoyaltyBarTextLevel" + currentLevel);
		RelativeLayout loyaltyLevelsBarLevel = (RelativeLayout)this.findViewById("loyaltyLevelsBarLevel" + currentLevel);
		loyaltyLevelsBarLevel.setBackgroundResource(ResourceUtil.getDrawable(context, "buydialog_current_vip_status_mark"));
		int dimen = ResourceUtil.getDimensionPixelSize(context, "DP4");
		loyaltyLevelsBarLevel.setPadding(dimen, dimen, dimen, dimen);
		tint.setVisibility(View.INVISIBLE);
		text.setTextColor(Color.WHITE);
	}
}
