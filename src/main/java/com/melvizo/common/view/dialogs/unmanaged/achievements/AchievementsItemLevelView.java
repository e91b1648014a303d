/*
 * Shows an achievement level as a row of five crown images, each drawn as either an enabled or a
 * missing crown. setLevel only swaps drawables, while setCrownsState also hides the crowns past a
 * chosen total. Both rely on the five crowns found once in initView.
 */
package com.melvizo.common.view.dialogs.unmanaged.achievements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonLinearLayout;
import com.melvizo.common.view.interfaces.IRecyclable;

/**
 * {@link CommonLinearLayout} that shows the achievement level as crowns.
 * 
 */
public class AchievementsItemLevelView extends CommonLinearLayout implements IRecyclable {

    /**
     * Fixed size of the crowns array; the layout must provide the five ids looked up in initView.
     */
    private static final int    CROWNS            = 5;
    private Context             context;

    private static final String CROWN_DISABLED    = "achievement_crown_missing";
    private static final String CROWN_ENABLED     = "achievement_crown";
    private ImageView[]         crowns;

    public AchievementsItemLevelView(Context context, AttributeSet attrs) {
	super(context, attrs);
	// The array is created before initView because initView fills it.
	crowns = new ImageView[CROWNS];
	initView(context);
    }

    public AchievementsItemLevelView(Context context) {
	this(context, null);
    }

    private void initView(Context context) {
	this.context = context;
	inflate("achievements_dialog_theme_item_level_layout");
	crowns[0] = (ImageView) findViewById("achievementItemLevelImage_1");
	crowns[1] = (ImageView) findViewById("achievementItemLevelImage_2");
	crowns[2] = (ImageView) findViewById("achievementItemLevelImage_3");
	crowns[3] = (ImageView) findViewById("achievementItemLevelImage_4");
	crowns[4] = (ImageView) findViewById("achievementItemLevelImage_5");
	for (ImageView viewIterator : crowns) {
	    viewIterator.setVisibility(View.VISIBLE);
	}
    }

    /**
     * Set crown state.
     * 
     * @param level
     */
    public void setLevel(int level) {
	// Levels above five leave every crown as it was, and level 0 or below shows five missing
	// crowns. Example: level 2 gives crowns one and two enabled and crowns three to five missing.
	if (level <= CROWNS) {
	    // Visibility is not touched here, so crowns set to GONE by setCrownsState stay hidden.
	    for (int i = 0; i < CROWNS; ++i) {
		if (i < level) {
		    crowns[i].setImageResource(ResourceUtil.getDrawable(context, CROWN_ENABLED));
		} else {
		    crowns[i].setImageResource(ResourceUtil.getDrawable(context, CROWN_DISABLED));
		}
	    }
	}
    }

    /**
     * i carries over through the three loops. Example: allCrowns 4 and enableCrowns 2 give two
     * enabled crowns, two missing ones, and the fifth set to GONE. enableCrowns and allCrowns must
     * not exceed five, because the loops index the array directly.
     */
    public void setCrownsState(int allCrowns, int enableCrowns) {
	int i = 0;
	for (i = 0; i < enableCrowns; ++i) {
	    crowns[i].setImageResource(ResourceUtil.getDrawable(context, CROWN_ENABLED));
	    crowns[i].setVisibility(View.VISIBLE);
	}
	for (; i < allCrowns; ++i) {
	    crowns[i].setImageResource(ResourceUtil.getDrawable(context, CROWN_DISABLED));
	    crowns[i].setVisibility(View.VISIBLE);
	}
	for (; i < crowns.length; ++i) {
	    crowns[i].setVisibility(View.GONE);
	}
    }

    @Override
    public void recycle() {
	// Nothing to do.
    }

}
