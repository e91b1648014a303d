/*
 * Tells the player that the chosen seat is already taken, with a single OK button that dismisses
 * the dialog. It reports no result itself; the result listener only goes to the base dialog.
 * Layout uses the same scaled 395 by 260 bounds as the exit dialog, applied through
 * setDialogBounds after the children are added.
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

public class SeatTakenDialog extends PokerGdxDialog {

    private EventListener okClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            dissmiss();
        }
    };

    private Image title;
    private StyledButton ok;
    private BitmapActor text;

    public SeatTakenDialog(BaseScreen screen, OnGdxDialogResultListener dialogResultListener) {
        super(screen, dialogResultListener);

        // Each dialog creates its own 21-size font for its message.
        BaseLineGdxFont font = screen.createBaseLineFont("antonio", 21);

        title = new Image(screen.findRegion("dialog_exit_headline"));
        ok = new StyledButton(screen, "dialog_button_ok", "dialog_button_ok_pressed");
        text = new BitmapActor(font, "This seat is already taken");

        title.setPosition(GdxUtils.getReal(170), GdxUtils.getReal(205));
        text.setPosition(GdxUtils.getReal(105), GdxUtils.getReal(125));
        ok.setPosition(GdxUtils.getReal(132), GdxUtils.getReal(20));

        ok.addListener(okClickListener);

        addActor(title);
        addActor(text);
        addActor(ok);

        // Resizes the frame and moves the close button once the content is in place.
        setDialogBounds(GdxUtils.getReal(395), GdxUtils.getReal(260));
    }

    @Override
    public void destroy() {
        // The title is detached but not destroyed, unlike the text and the button.
        title.remove();

        text.remove();
        text.destroy();
        text = null;

        ok.removeListener(okClickListener);

        ok.remove();
        ok.destroy();
        ok = null;

        // Cleared after it is removed from the button so that no reference to this dialog remains.
        okClickListener = null;

        super.destroy();
    }
}
