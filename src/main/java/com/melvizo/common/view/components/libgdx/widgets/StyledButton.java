package com.melvizo.common.view.components.libgdx.widgets;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseButton;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * Features:
 * - Creates LibGdx source actors be BaseScreen;
 * - Uses BaseScreen as stage source
 * - Uses {@link ButtonStyleCreator} as style source
 * - Uses {@link BaseButton} for control action behavior
 */

public class StyledButton extends BaseButton implements IDestroyableView {

    public StyledButton(BaseScreen screen, String upName) {
        this(screen, upName, null, null, null);
    }

    public StyledButton(BaseScreen screen, String upName, String downName) {
        this(screen, upName, downName, null, null);
    }

    public StyledButton(BaseScreen screen, String upName, String downName, String checkedName) {
        this(screen, upName, downName, checkedName, null);
    }

    /**
     * Any state name may be null. How missing states are handled is decided by ButtonStyleCreator.
     */
    public StyledButton(BaseScreen screen, String upName, String downName, String checkedName, String disabledName) {
        super(new ButtonStyleCreator(screen, upName, downName, checkedName, disabledName));
    }

    @Override
    public void destroy() {
        // Destroying clears the button's children and listeners using the Group behavior.
        clear();
    }
}
