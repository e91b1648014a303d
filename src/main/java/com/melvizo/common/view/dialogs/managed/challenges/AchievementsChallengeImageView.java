/*
 * Achievement image that can also show a "current / total" counter overlay and dim its picture
 * when not checked.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;

public class AchievementsChallengeImageView extends AchievementsRoomItemImageView {

    /**
     * Passes null attrs to the parent's two-argument constructor, which supplies defStyle 0.
     */
    public AchievementsChallengeImageView(Context context) {
        super(context, null);
    }

    public AchievementsChallengeImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AchievementsChallengeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the shader overlay with the counter drawable and writes the count, so 3 and 5 give
     * "3 / 5".
     */
    public void setCounter(Context context, int current, int total) {
        shader.setImageResource(ResourceUtil.getDrawable(context, "events_counter"));
        ((TextView) findViewById("achievementRoomItemImageText")).setText(current + " / " + total);
    }

    /**
     * Full alpha 255 when checked, 128 (about half) otherwise.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            image.setAlpha(255);
        } else {
            image.setAlpha(128);
        }
    }
}
