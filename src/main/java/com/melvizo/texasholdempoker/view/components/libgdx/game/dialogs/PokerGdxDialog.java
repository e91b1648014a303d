/*
 * Base for the poker dialogs. It draws a repeated frame behind its content, adds a top-right close
 * button that dismisses the dialog, and starts hidden. Subclasses add their actors after calling
 * the constructor and then call setDialogBounds, so that the frame and the close button follow the
 * final size. show plays an optional sound through IPokerDialogSoundListener before the managed
 * dialog shows itself.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.GdxManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;
import com.melvizo.texasholdempoker.view.components.libgdx.widgets.RepeatDrawable;

public class PokerGdxDialog extends GdxManagedDialog {

    private static final String TAG = PokerGdxDialog.class.getSimpleName();

    public interface IPokerDialogSoundListener {
        void show();
    }

    private IPokerDialogSoundListener pokerDialogSoundListener = null;

    /**
     * The close-button listener stored so that destroy can remove it again.
     */
    private ClickListener clickListener;

    private ClickListener closeClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            dissmiss();
        }
    };

    private RepeatDrawable repeatDrawable;
    private StyledButton closeButton;
    private Actor backgroundActor;

    public PokerGdxDialog(BaseScreen screen) {
        this(screen, null);
    }

    public PokerGdxDialog(BaseScreen screen, OnGdxDialogResultListener dialogResultListener) {
        super(screen, 0.5f, dialogResultListener);

        // The frame region is stretched horizontally by RepeatDrawable with scaled edge sizes of
        // 19 and 17.
        repeatDrawable = new RepeatDrawable(screen.findRegion("dialog_frame"), GdxUtils.getReal(19), GdxUtils.getReal(17), RepeatDrawable.eRepeatDirection.HORIZONTAL);
        closeButton = new StyledButton(screen, "dialog_close");
        // Placed relative to the current size; setDialogBounds repeats this after a resize.
        closeButton.setPosition(getWidth() - GdxUtils.getReal(18), getHeight() - GdxUtils.getReal(21));

        // Draws the frame across the actor's whole bounds, which setDialogBounds keeps equal to
        // the dialog's size.
        backgroundActor = new Actor(){
            @Override
            public void draw(Batch batch, float alpha) {
                repeatDrawable.draw(batch, getX(), getY(), getWidth(), getHeight());
            }
        };
        backgroundActor.setSize(getWidth(), getHeight());
        // Added before every other child, so the frame is drawn behind the close button and the
        // subclass content.
        addActor(backgroundActor);
        addActor(closeButton);

        setCloseListener(closeClickListener);

        setVisible(false);
    }

    public void setPokerDialogSoundListener(IPokerDialogSoundListener pokerDialogSoundListener) {
        this.pokerDialogSoundListener = pokerDialogSoundListener;
    }

    /**
     * Use this instead of setDialogSize alone, because only this method also resizes the frame and
     * moves the close button to the new top-right corner.
     */
    public void setDialogBounds(float width, float height) {

        setDialogSize(width, height);

        closeButton.setPosition(getWidth() - GdxUtils.getReal(18), getHeight() - GdxUtils.getReal(21));
        backgroundActor.setSize(getWidth(), getHeight());
    }

    /**
     * Adds the listener to the close button and stores it for removal in destroy.
     */
    public void setCloseListener(ClickListener clickListener) {

        this.clickListener = clickListener;
        closeButton.addListener(clickListener);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    @Override
    public void destroy() {
        // The base teardown runs first, then the close button is detached, destroyed and released.
        super.destroy();

        closeButton.removeListener(clickListener);
        closeButton.remove();
        closeButton.destroy();

        clickListener = null;
        closeButton = null;
    }

    @Override
    public void show() {
        // The sound is triggered before the base show runs.
        if(pokerDialogSoundListener != null)
            pokerDialogSoundListener.show();
        super.show();
    }
}
