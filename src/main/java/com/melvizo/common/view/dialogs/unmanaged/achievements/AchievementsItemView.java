/*
 * Builds one achievement row from an image view, a title, a description and a crown level view
 * inflated from a layout. setLevel is the one place that decides the locked look. Level 0 shows
 * the lock image and disables both texts; any other level unlocks them.
 */
package com.melvizo.common.view.dialogs.unmanaged.achievements;

import android.content.Context;
import android.util.AttributeSet;

import com.melvizo.common.view.components.natives.widgets.CommonLinearLayout;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;

/**
 * {@link CommonLinearLayout} that shows a single achievement item.
 * 
 */
public class AchievementsItemView extends CommonLinearLayout {

    private AchievementsItemImageView image;
    private CommonTextView            title;

    private CommonTextView            description;

    private AchievementsItemLevelView level;

    public AchievementsItemView(Context context) {
        this(context, null);
    }

    /**
     * The children are looked up by id after inflation, and the casts require the layout to hold
     * exactly these view types.
     */
    public AchievementsItemView(Context context, AttributeSet attrs) {
	super(context, attrs);
	inflate("achievements_dialog_theme_item_layout");

	image = (AchievementsItemImageView) findViewById("achievementsThemeItemImageView");
	title = (CommonTextView) findViewById("achievementsThemeItemTitle");
	description = (CommonTextView) findViewById("achievementsThemeItemDescription");
	level = (AchievementsItemLevelView) findViewById("achievementsThemeItemLevelView");
    }

    public void setImageResourceId(int id){
	image.setImageResourceId(id);
    }
    
    public void setTitle(String title) {
	this.title.setText(title);
    }

    public void setDescription(String description) {
	this.description.setText(description);
    }

    public void setLevel(int value) {
	level.setLevel(value);
	// A single test on value 0 drives both lock states, so the image and the text always agree.
	image.setLocked(value == 0);
	setTextLocked(value == 0);
    }

    private void setTextLocked(boolean locked) {
	title.setEnabled(!locked);
	description.setEnabled(!locked);
    }

}
