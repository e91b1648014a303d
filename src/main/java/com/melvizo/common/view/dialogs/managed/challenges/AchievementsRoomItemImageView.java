/*
 * Compound view that inflates a layout holding a base picture and an overlay shader; setImage sets
 * the picture and setLocked picks the overlay.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.AlphaImageView;
import com.melvizo.common.view.components.natives.widgets.CommonRelativeLayout;

public class AchievementsRoomItemImageView extends CommonRelativeLayout {

    private static final String TAG = "AchievementsRoomItemImageView";
    /**
     * Protected so subclasses can change its alpha.
     */
    protected AlphaImageView image;
    /**
     * Shared with subclasses, which may put other drawables into it.
     */
    protected ImageView shader;
    private Context context;

    public AchievementsRoomItemImageView(Context context) {
        this(context, null);
    }

    public AchievementsRoomItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the layout is inflated before the two lookups, which would
     * otherwise find nothing.
     */
    public AchievementsRoomItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate("achievements_room_dialog_item_image_layout");
        image = (AlphaImageView) findViewById("achievementRoomItemImage");
        shader = (ImageView) findViewById("achievementRoomItemImageShader");
    }

    /**
     * Locked shows the shader overlay, unlocked the checked mark; either replaces whatever overlay
     * was set before, including a subclass counter.
     */
    public void setLocked(boolean locked) {
        shader.setImageResource(
                locked ? ResourceUtil.getDrawable(context, "achievement_shader")
                        : (ResourceUtil.getDrawable(context, "achievement_checked")));
    }

    public void setImage(int drawableId) {
        image.setImageResource(drawableId);
    }
}
