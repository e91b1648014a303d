/*
 * Lays out an achievement picture with a second image over it that is shown while the achievement
 * is locked. Every constructor ends in the three-argument one, which inflates the layout into this
 * view and looks up both images.
 */
package com.melvizo.common.view.dialogs.unmanaged.achievements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonRelativeLayout;

/**
 * {@link CommonRelativeLayout} that shows an achievement image with a lock shader.
 * 
 */
public class AchievementsItemImageView extends CommonRelativeLayout {

    private ImageView image;
    private ImageView shader;

    public AchievementsItemImageView(Context context) {
	this(context, null);
    }

    public AchievementsItemImageView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public AchievementsItemImageView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// The layout is found by resource name at run time. Both image ids must exist in it, or the
	// setters below dereference null.
	int layoutId = ResourceUtil.getLayout(context, "achievements_dialog_theme_item_image_layout");
	inflater.inflate(layoutId, this);
	image = (ImageView) findViewById("achievementItemImage");
	shader = (ImageView) findViewById("achievementItemImageShader");
    }

    public void setLocked(boolean locked) {
	// INVISIBLE rather than GONE keeps the shader's space, so the row does not shift between
	// locked and unlocked.
	int visibility = locked ? View.VISIBLE : View.INVISIBLE;
	shader.setVisibility(visibility);
    }

    public void setImageResourceId(int imageId) {
	image.setImageResource(imageId);
    }

}
