/*
 * Draws an in-game back button that either calls exit at once or opens a small menu of exit and
 * stand buttons beneath it. Click listeners on the three StyledButtons report choices to an
 * optional INavigationListener and close the menu through dismiss(). The isOpened, isSitting and
 * isNavigationClicked flags are shared between the listeners and dismiss(). setSitting decides
 * which of the two behaviours the back button has, and isNavigationClicked lets a back click
 * absorb the next dismiss call.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class NavigationButton extends BaseGroup {
    private static final String TAG = "NavigationButton";

    /**
     * isSitting starts false, so until setSitting(true) is called, a back click with a listener
     * set calls exit instead of opening the menu.
     */
    private boolean isOpened = false;
    private boolean isSitting = false;
    private StyledButton back;
    private StyledButton exitButton;
    private StyledButton standButton;
    /**
     * Set on every back click and cleared by the next dismiss(), which then returns without
     * closing anything.
     */
    protected boolean isNavigationClicked;

    private INavigationListener navigationListener;

    public NavigationButton(BaseScreen game) {
        back = new StyledButton(game, "game_back", "game_back_pressed");
        exitButton = new StyledButton(game, "game_menu_lobby", "game_menu_lobby_pressed");
        standButton = new StyledButton(game, "game_menu_stand", "game_menu_stand_pressed");
        // The menu buttons sit half a back-button width to the right and stack downward, with
        // offsets scaled through GdxUtils.getReal: exit sits at -21 and stand a further 38 below
        // it.
        exitButton.setPosition(back.getWidth() / 2f, -GdxUtils.getReal(21f));
        standButton.setPosition(back.getWidth() / 2f, -GdxUtils.getReal(21f) - (GdxUtils.getReal(38f)));
        addActor(exitButton);
        addActor(standButton);
        // back is added last, so it is drawn above the menu buttons where they overlap.
        addActor(back);
        exitButton.setVisible(false);
        standButton.setVisible(false);

        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (navigationListener != null) {
                    navigationListener.exit();
                }
                dismiss();
            }
        });

        standButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (navigationListener != null) {
                    navigationListener.stand();
                }
                dismiss();
            }
        });

        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Logging.i(TAG, "nav button "+ isNavigationClicked);
                isNavigationClicked = true;
                // With no listener set, the not-sitting case falls through to the open/close
                // toggle.
                if (!isSitting && navigationListener != null) {
                    navigationListener.exit();

                } else if (isOpened) {
                    dismiss();
                } else {
                    isOpened = true;
                    exitButton.setVisible(true);
                    standButton.setVisible(true);
                }
            }
        });
    }

    public void dismiss() {
        Logging.i(TAG, "nav dismiss "+ isNavigationClicked);
        // a click on the back button itself consumes one dismiss
        if (isNavigationClicked) {
            isNavigationClicked = false;
            return;
        }
        if (isOpened) {
            isOpened = false;
            // Closing also resets back's checked state, so its look matches the hidden menu.
            back.setChecked(false);
            exitButton.setVisible(false);
            standButton.setVisible(false);
        }
    }

    public StyledButton getExitButton() {
        return exitButton;
    }

    public StyledButton getStandButton() {
        return standButton;
    }

    public void setSitting(boolean sitting) {
        isSitting = sitting;
    }

    public void setNavigationListener(INavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public void destroy() {
        // Drops the listener, then detaches and destroys each button; the button fields are left
        // null, so the instance cannot be used afterwards.
        navigationListener = null;
        back.remove();
        back.destroy();
        back = null;
        exitButton.remove();
        exitButton.destroy();
        exitButton = null;
        standButton.remove();
        standButton.destroy();
        standButton = null;
    }

    public interface INavigationListener {
        void exit();

        void stand();
    }
}
