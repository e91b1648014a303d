/*
 * Connects the top-bar options button to the options dialog. One click listener, created with the
 * mediator, is attached on registration and detached on removal, and each click sends
 * launch_options_dialog.
 */
package com.melvizo.common.view.mediators.topbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

public class TopBarOptionsGdxMediator extends CommonBaseGdxMediator {
    private final static String TAG = TopBarOptionsGdxMediator.class.getSimpleName();

    private final static String MED = "topbar_options_mediator";

    private StyledButton getOptions() {
        return (StyledButton) viewComponent;
    }

    /**
     * One instance lasts for the mediator's lifetime, so the listener removed in onRemove is the
     * same object added in onRegister.
     */
    private ClickListener optionsButtonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            sendNotification("launch_options_dialog");
        }
    };

    public TopBarOptionsGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        getOptions().addListener(optionsButtonListener);
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        StyledButton options = getOptions();
        // Detached before the base cleanup, so the button no longer sends dialog requests once the
        // mediator is removed.
        options.removeListener(optionsButtonListener);

        super.onRemove();
    }
}
