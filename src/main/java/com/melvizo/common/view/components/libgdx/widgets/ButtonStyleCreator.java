/*
 * Resolves four drawable names through getDrawable against the given screen and stores them in the
 * inherited up, down, checked and disabled fields.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseStyleCreator;

public class ButtonStyleCreator extends BaseStyleCreator {

    public ButtonStyleCreator(BaseScreen baseScreen, String up, String down, String checked, String disabled) {
        this.up = getDrawable(baseScreen, up);
        this.down = getDrawable(baseScreen, down);
        this.checked = getDrawable(baseScreen, checked);
        this.disabled = getDrawable(baseScreen, disabled);
    }
}
