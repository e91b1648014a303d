/*
 * Slider widget whose style is built from named regions on a screen. The two screen constructors
 * use the screen's stage, a range of 0 to 100 with step 1, and either horizontal orientation or
 * the given one. The third passes stage, range, step, orientation and style straight to GdxSlider,
 * and destroy only calls the inherited clear().
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * Features:
 * - Creates LibGdx source actors be BaseScreen;
 * - Uses BaseScreen as stage source
 * - Uses {@link BaseStage} for control actors
 * - Uses {@link SliderStyleCreator} as style source
 */

public class StyledSlider extends GdxSlider implements IDestroyableView {

    /**
     * Always horizontal, with a range of 0 to 100 in steps of 1.
     */
    public StyledSlider(BaseScreen screen, String backgroundName, String foregroundName, String knobName, String knobDownName) {
        this(screen.getStage(), 0, 100, 1, false,
                new SliderStyleCreator(screen, backgroundName, foregroundName, knobName, knobDownName));
    }

    /**
     * Same range and step as the constructor above, with orientation chosen by the caller.
     */
    public StyledSlider(BaseScreen screen, String backgroundName, String foregroundName, String knobName, String knobDownName, boolean vertical) {
        this(screen.getStage(), 0, 100, 1, vertical,
                new SliderStyleCreator(screen, backgroundName, foregroundName, knobName, knobDownName));
    }

    public StyledSlider(BaseStage stage, float min, float max, float stepSize, boolean vertical, SliderStyleCreator creator) {
        super(stage, min, max, stepSize, vertical, creator);
    }

    @Override
    public void destroy() {
        clear();
    }
}
