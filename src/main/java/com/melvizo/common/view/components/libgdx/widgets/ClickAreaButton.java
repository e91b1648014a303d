/*
 * A StyledButton made with a null style name whose bounds grow the given rectangle by getReal(20)
 * in total, half on each side. At 1.5, a 240x36 rectangle at (0,0) becomes 270x66 at (-15,-15).
 * destroy does nothing.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class ClickAreaButton extends StyledButton {

    public static final int UI_ADDITIONAL_TOUCH_AREA = 20;

    private float width;
    private float height;
    private float x;
    private float y;

    public ClickAreaButton(BaseScreen baseScreen, float width, float height) {
        this(baseScreen, 0, 0, width, height);
    }

    public ClickAreaButton(BaseScreen baseScreen, float x, float y, float width, float height) {
        super(baseScreen, null);
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;

        initBounds();
    }

    private void initBounds() {
        // Subtracting half the margin from x and y keeps the enlarged area centred on the
        // requested rectangle.
        this.setBounds(
                x - GdxUtils.getReal(UI_ADDITIONAL_TOUCH_AREA) / 2,
                y - GdxUtils.getReal(UI_ADDITIONAL_TOUCH_AREA) / 2,
                width + GdxUtils.getReal(UI_ADDITIONAL_TOUCH_AREA),
                height + GdxUtils.getReal(UI_ADDITIONAL_TOUCH_AREA));
    }

    @Override
    public void destroy() {

    }
}
