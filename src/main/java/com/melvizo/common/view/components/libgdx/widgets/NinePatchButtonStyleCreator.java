/*
 * Builds a button style from named regions, turning each found region into a nine-patch. The up,
 * down, checked and disabled drawables share the same left, right, top and bottom insets and are
 * looked up through the inherited getDrawable. Preferred size follows the up drawable's minimum
 * size, then the down drawable's, else 0.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseStyleCreator;

/**
 * LibGdx class with {@link ButtonStyle} for special button with nine patch background.
 */

public class NinePatchButtonStyleCreator extends BaseStyleCreator {

    public NinePatchButtonStyleCreator(BaseScreen screen, String upName, String downName, String checkedName, String disabledName, int left, int right, int top, int bottom) {
        up = getNinPatch(getDrawable(screen, upName), left, right, top, bottom);
        down = getNinPatch(getDrawable(screen, downName), left, right, top, bottom);
        checked = getNinPatch(getDrawable(screen, checkedName), left, right, top, bottom);
        disabled = getNinPatch(getDrawable(screen, disabledName), left, right, top, bottom);
    }

    /**
     * A null drawable gives null, so a state whose region is missing stays unset.
     */
    private Drawable getNinPatch(TextureRegionDrawable drawable, int left, int right, int top, int bottom) {
        NinePatchDrawable patchDrawable = null;
        if (drawable != null) {
            TextureRegion region = drawable.getRegion();

            // When top and bottom are both 0, top becomes the full region height, so the whole
            // height is a fixed top band and only the left and right insets split the region; a
            // 40-pixel-tall region with insets 5, 5, 0, 0 becomes a patch with top 40 and bottom
            // 0.
            NinePatch ninePatch = new NinePatch(region,
                    left, right, top != 0 || bottom != 0 ? top : region.getRegionHeight(), bottom);
            patchDrawable = new NinePatchDrawable(ninePatch);
        }
        return patchDrawable;
    }

    /**
     * Falls back from up to down, and returns 0 when neither drawable exists.
     */
    public float getPrefWidth() {
        if (up != null) return up.getMinWidth();
        else if (down != null) return down.getMinWidth();
        else return 0;
    }

    public float getPrefHeight() {
        if (up != null) return up.getMinHeight();
        else if (down != null) return down.getMinHeight();
        else return 0;
    }
}
