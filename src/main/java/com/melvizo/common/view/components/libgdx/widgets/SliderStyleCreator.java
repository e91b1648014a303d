/*
 * Fills a slider style with background, foreground and knob drawables found by region name on the
 * screen. A part stays null when its name is null or the screen has no region by that name.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

/**
 * LibGdx class with {@link SliderStyle}.
 */

public class SliderStyleCreator extends GdxSlider.SliderStyle {

    public SliderStyleCreator(BaseScreen screen, String backgroundName, String
            foregroundName, String knobName, String knobDownName) {
        background = getDrawable(screen, backgroundName);
        foreground = getDrawable(screen, foregroundName);
        knob = getDrawable(screen, knobName);
    }

    /**
     * Wraps the screen's region in a new drawable, or returns null for a null name or an unknown
     * region.
     */
    private TextureRegionDrawable getDrawable(BaseScreen screen, String name) {
        if (name != null) {
            TextureRegion region = screen.findRegion(name);
            if (region != null) return new TextureRegionDrawable(region);
        }
        return null;
    }
}
