/*
 * Shows loyalty progress on top of the level bar drawn by the base class: a progress bar and
 * points text toward the next level, the current level's name in its color, and card images for
 * the current and next level. Level numbers 1 to 6 map to Bronze through Diamond. Other values
 * fall back to Bronze for the name and color, but to the Diamond card for the background.
 */
package com.melvizo.common.view.dialogs.managed.loyalty;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;

public class LoyaltyInfoDialog extends BaseLoyaltyDialog {

	/**
	 * Pairs a level's display name with the color value obtained for it.
	 */
	private class LevelVO {
		private String name;
		private int color;

		private LevelVO(int color, String name) {
			this.color = color;
			this.name = name;
		}

		public int getColor() {
			return color;
		}

		public String getName() {
			return name;
		}
	}

	public LoyaltyInfoDialog(Context context, OnDialogResultListener resultListener, BillingLoyaltyVO loyaltyInfo) {
		super(context, resultListener, "loyalty_info_dialog_layout", loyaltyInfo);

		int currentLevel = loyaltyInfo.getLevel();
		long currentPoints = loyaltyInfo.getPoints();
		// The threshold is the total needed, that is, current points plus what is still missing.
		// Example: 300 points with 200 to go gives 500, so the bar shows (int)(300f / 500 * 100) =
		// 60 and the text reads 300 / 500 after number formatting. With 0 and 0 the division is
		// NaN, which the int cast turns into 0.
		long pointsToNextLevel = currentPoints + loyaltyInfo.getPointsToNextLevel();
		// create dialog with associations
		ProgressBar progressBar = (ProgressBar)this.findViewById("progressBar");
		CommonTextView levelStatus = (CommonTextView)this.findViewById("levelStatusTextView");
		CommonTextView points = (CommonTextView)this.findViewById("loyaltyInfoPointsStatusTextView");
		ImageView currentLevelCard = (ImageView)this.findViewById("loyalty_current_level");
		ImageView nextLevelCard = (ImageView)this.findViewById("loyalty_next_level");

		// progress bar
		progressBar.setProgress((int)((float)currentPoints / pointsToNextLevel * 100.0f));

		// points status text
		String text = Formatter.formatNumber(currentPoints) + " / " + Formatter.formatNumber(pointsToNextLevel);
		points.setText(text);
		// level status text
		LevelVO levelVO = getLevelVO(context, currentLevel);
		levelStatus.setText(levelVO.getName());
		levelStatus.setTextColor(levelVO.getColor());
		// cards background
		int beckground_level = getBackgroundLevel(context, currentLevel);
		currentLevelCard.setBackgroundResource(beckground_level);
		// The next card is looked up for currentLevel + 1, so at level 6 the value 7 falls to the
		// default and the Diamond card is shown again.
		beckground_level = getBackgroundLevel(context, currentLevel + 1);
		nextLevelCard.setBackgroundResource(beckground_level);
	}

	/**
	 * The same level-to-card table is repeated in LoyaltyStatusDialog, so a change here does not
	 * reach that dialog.
	 */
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

	private LevelVO getLevelVO(Context context, int level) {
		LevelVO levelVO;
		String name;
		int color;
		switch (level) {
			case 1:
			name = "Bronze";
			color = ResourceUtil.getColor(context, "bronze_status");
			break;
			case 2:
			name = "Silver";
			color = ResourceUtil.getColor(context, "silver_status");
			break;
			case 3:
			name = "Gold";
			color = ResourceUtil.getColor(context, "gold_status");
			break;
			case 4:
			name = "Platinum";
			color = ResourceUtil.getColor(context, "platinum_status");
			break;
			case 5:
			name = "Emerald";
			color = ResourceUtil.getColor(context, "emerald_status");
			break;
			case 6:
			name = "Diamond";
			color = ResourceUtil.getColor(context, "diamond_status");
			break;
			default:
			name = "Bronze";
			color = ResourceUtil.getColor(context, "bronze_status");
		}
		levelVO = new LevelVO(color, name);
		return levelVO;
	}
}
