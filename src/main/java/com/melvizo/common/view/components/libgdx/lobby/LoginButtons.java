/*
 * Holds the two login buttons. The guest button sits 16 scaled units in from the left edge of the
 * screen, and the Facebook button is centred on the virtual width. The getters let callers attach
 * listeners to them.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class LoginButtons extends BaseGroup {

    private StyledButton facebookButton;
    private StyledButton guestButton;

    public LoginButtons(BaseScreen screen) {
        facebookButton = new StyledButton(screen, "loader_button_facebook", "loader_button_facebook_pressed");
        guestButton = new StyledButton(screen, "loader_button_guest", "loader_button_guest_pressed");
        guestButton.setX(screen.getStage().getScreenLeft() + GdxUtils.getReal(16));
        // Centring example: with a virtual width of 800 and a button width of 200, x = 400 - 100 =
        // 300.
        facebookButton.setX(screen.getStage().getVirtualWidth() / 2 - facebookButton.getWidth() / 2);
        addActor(facebookButton);
        addActor(guestButton);
    }

    public StyledButton getFacebookButton() {
        return facebookButton;
    }

    public StyledButton getGuestButton() {
        return guestButton;
    }

    @Override
    public void destroy() {
        // Detaches both buttons from this group.
        facebookButton.remove();
        guestButton.remove();
        facebookButton = null;
        guestButton = null;
    }
}
