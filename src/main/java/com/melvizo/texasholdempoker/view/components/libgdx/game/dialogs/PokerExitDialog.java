/*
 * Asks whether to return to the lobby. Yes reports an EXIT result with null data to the result
 * listener passed to the constructor and leaves the dialog open, so the listener decides what
 * follows. No only dismisses. The listener is also handed to the base dialog, which provides the
 * frame, the close button and show and dismiss.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;
import com.melvizo.texasholdempoker.view.mediators.dialogs.PokerGdxDialogsMediator;

public class PokerExitDialog extends PokerGdxDialog {

    public interface IExitListener {

        void exit();
    }

    /**
     * Without a result listener a Yes click does nothing.
     */
    private EventListener yesClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            if(dialogResultListener != null) {
                dialogResultListener.onResult(PokerGdxDialogsMediator.ePokerGdxDialogs.EXIT, null);
            }
        }
    };

    private EventListener noClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            dissmiss();
        }
    };

    private Image title;
    private StyledButton yes, no;
    private BitmapActor text;

    private OnGdxDialogResultListener dialogResultListener;

    public PokerExitDialog(BaseScreen screen, OnGdxDialogResultListener dialogResultListener) {
        super(screen, dialogResultListener);

        // A separate copy is kept because the Yes handler needs the listener and destroy clears
        // it.
        this.dialogResultListener = dialogResultListener;

        title = new Image(screen.findRegion("dialog_exit_header"));
        yes = new StyledButton(screen, "dialog_button_yes", "dialog_button_yes_pressed");
        no = new StyledButton(screen, "dialog_button_no", "dialog_button_no_pressed");

        BaseLineGdxFont font = screen.createBaseLineFont("antonio", 21);

        text = new BitmapActor(font, "Are you ready to go back to the lobby?");

        addActor(title);
        addActor(text);
        addActor(yes);
        addActor(no);

        title.setPosition(GdxUtils.getReal(125), GdxUtils.getReal(205));
        text.setPosition(GdxUtils.getReal(45), GdxUtils.getReal(125));
        yes.setPosition(GdxUtils.getReal(48), GdxUtils.getReal(20));
        no.setPosition(GdxUtils.getReal(220), GdxUtils.getReal(20));

        yes.addListener(yesClickListener);
        no.addListener(noClickListener);

        // Called after the children are added; it resizes the frame and moves the close button to
        // the new top-right corner.
        setDialogBounds(GdxUtils.getReal(395), GdxUtils.getReal(260));
    }

    @Override
    public void destroy() {
        // Cleared first so that a click arriving during teardown reports nothing.
        this.dialogResultListener = null;

        yes.removeListener(yesClickListener);

        yes.remove();
        yes.destroy();
        yes = null;

        no.removeListener(noClickListener);

        no.remove();
        no.destroy();
        no = null;

        text.remove();
        text.destroy();
        text = null;

        super.destroy();
    }
}
