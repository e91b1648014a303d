/*
 * Row of five crown images showing how many levels are achieved out of a total; the constructor
 * binds the five slots and setLevel redraws them all.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonLinearLayout;

public class AchievementsRoomItemLevelView extends CommonLinearLayout {

    private static final String CROWN_OK = "achievement_crown",
            CROWN_LOCKED = "achievement_crown_missing";
    /**
     * Fixed at five to match the five image ids bound in the constructor.
     */
    private static final int CROWNS = 5;
    private ImageView[] crowns = new ImageView[CROWNS];
    private Context context;

    public AchievementsRoomItemLevelView(Context context) {
        this(context, null);
    }

    public AchievementsRoomItemLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate("achievements_dialog_theme_item_level_layout");
        crowns[0] = (ImageView) findViewById("achievementItemLevelImage_1");
        crowns[1] = (ImageView) findViewById("achievementItemLevelImage_2");
        crowns[2] = (ImageView) findViewById("achievementItemLevelImage_3");
        crowns[3] = (ImageView) findViewById("achievementItemLevelImage_4");
        crowns[4] = (ImageView) findViewById("achievementItemLevelImage_5");
        // In the layout editor all five crowns are drawn as achieved for preview.
        if (isInEditMode()) {
            ((ImageView) findViewById("achievementItemLevelImage_1")).setImageResource(
                    ResourceUtil.getDrawable(context, CROWN_OK));
            ((ImageView) findViewById("achievementItemLevelImage_2")).setImageResource(
                    ResourceUtil.getDrawable(context, CROWN_OK));
            ((ImageView) findViewById("achievementItemLevelImage_3")).setImageResource(
                    ResourceUtil.getDrawable(context, CROWN_OK));
            ((ImageView) findViewById("achievementItemLevelImage_4")).setImageResource(
                    ResourceUtil.getDrawable(context, CROWN_OK));
            ((ImageView) findViewById("achievementItemLevelImage_5")).setImageResource(
                    ResourceUtil.getDrawable(context, CROWN_OK));
        }
    }

    /**
     * Leaves the crowns unchanged when achievedLevel exceeds five or totalLevels. Otherwise, for 2
     * of 4: slots 0 and 1 get the crown, slots 2 and 3 the missing crown, slot 4 is cleared. A
     * total above five still shows only five slots.
     */
    public void setLevel(int achievedLevel, int totalLevels) {
        if (achievedLevel > CROWNS || achievedLevel > totalLevels) {
            return;
        }
        for (int i = 0; i < CROWNS; i++) {
            if (i < achievedLevel) {
                crowns[i].setImageResource(ResourceUtil.getDrawable(context, CROWN_OK));
            } else if (i < totalLevels) {
                crowns[i].setImageResource(ResourceUtil.getDrawable(context, CROWN_LOCKED));

            } else {
                // A null drawable leaves slots beyond the total empty.
                crowns[i].setImageDrawable(null);
            }
        }
    }
}
