/*
 * A list row for one challenge. It inflates its layout by resource name, keeps the title,
 * description, image and level views, and lets its owner fill them through setters. The inflate in
 * the constructor must run before any setter, because every setter except the title one uses the
 * looked-up views without a null check.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melvizo.common.view.components.natives.widgets.CommonLinearLayout;

public class ChallengeRow extends CommonLinearLayout{

	private TextView achievementTitle;
	private AchievementsChallengeImageView achievementImage;
	private TextView achievementDesc;
	private AchievementsRoomItemLevelView itemLevelView;
	
	public ChallengeRow(Context context) {
		this(context, null);
	}

	public ChallengeRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDisplay(context);
	}

	private void initDisplay(Context context) {
		inflate("challenge_dialog_row");
		achievementTitle = (TextView) findViewById("challengeRowTitle");
		achievementDesc = (TextView) findViewById("challengeRowItemDescription");
		achievementImage = (AchievementsChallengeImageView) findViewById("challengeRowImageView");
		itemLevelView = (AchievementsRoomItemLevelView) findViewById("challengeRowLevelView");
	}

	public final void setAchievementTitle(String title){
		if (achievementTitle != null)
			achievementTitle.setText(title);
	}

	/**
	 * One flag drives all three views: a false value greys both texts out through their enabled
	 * state and unchecks the image.
	 */
	public void setAchieved(boolean achieved) {
		achievementTitle.setEnabled(achieved);
		achievementImage.setChecked(achieved);
		achievementDesc.setEnabled(achieved);
	}
	
	public final void setAchievementDesc(String desc){
		achievementDesc.setText(desc);
	}
	
	public void setAchievementImage(int image){
		achievementImage.setImage(image);
	}
	
	public void setAchievementLevel(int amount, int level){
		itemLevelView.setLevel(amount, level);
	}
	
}
