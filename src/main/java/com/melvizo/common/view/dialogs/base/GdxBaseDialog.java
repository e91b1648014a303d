/*
 * Draws a centered scene2d dialog group over a separate background on a libGDX screen, popping it
 * in on show and shrinking then hiding it on dissmiss. The background is not a child, so draw and
 * act forward to it before the group's own children. A screen-sized child actor is shifted to
 * cover the stage around the dialog.
 */
package com.melvizo.common.view.dialogs.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.DialogBackground;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class GdxBaseDialog extends BaseGroup implements IDestroyableView {

    private static final String TAG = GdxBaseDialog.class.getSimpleName();
    protected BaseScreen baseScreen;

    /**
     * Stage position that centers the dialog; kept so the events mask can be shifted back by the
     * same amount.
     */
    private float x;
    private float y;
    /**
     * Alpha the background fades up to in show.
     */
    private float backgroundAlpha;
    private DialogBackground dialogBackground;
    /**
     * Bare child actor sized to the screen; being touchable, it takes hits that land outside the
     * dialog's own area.
     */
    private Actor eventsMask;

    public GdxBaseDialog(BaseScreen baseScreen, float backgroundAlpha) {
        this(baseScreen, null, backgroundAlpha);
    }

    public GdxBaseDialog(BaseScreen baseScreen, String backgroundName, float backgoundAlpha) {
        this.baseScreen = baseScreen;
        this.backgroundAlpha = backgoundAlpha;
        if (backgroundName != null) {
            dialogBackground = new DialogBackground(baseScreen, backgroundName);
        } else {
            dialogBackground = new DialogBackground(baseScreen);
        }
        eventsMask = new Actor();
        eventsMask.setSize(baseScreen.getStage().getScreenWidth(), baseScreen.getStage().getScreenHeight());
        setDialogSize(GdxUtils.getReal(438f), GdxUtils.getReal(300f - 13f));
        addActor(eventsMask);
        // Origin is the center of the size set just above, so the scale actions grow and shrink
        // around the middle; setDialogSize itself does not update it.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setDialogSize(float width, float height) {
        setSize(width, height);
        // Example: a virtual width of 800 and a dialog width of 438 give x = 400 - 219 = 181.
        x = baseScreen.getStage().getVirtualWidth() / 2f - getWidth() / 2;
        y = baseScreen.getStage().getVirtualHeight() / 2f - getHeight() / 2;
        setPosition(x, y);
        // Child positions are relative to the dialog, so -x, -y puts the mask's corner at the
        // stage origin, plus a downward offset of getReal(5).
        eventsMask.setPosition(-x, -y - GdxUtils.getReal(5f));
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // Drawn first so the background sits behind the dialog contents.
        dialogBackground.draw(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(final float delta) {
        // The background's fade actions only advance because act is forwarded here.
        dialogBackground.act(delta);
        super.act(delta);
    }

    @Override
    public void destroy() {
        // After this the background is null, so draw, act, show and dissmiss must not run again.
        dialogBackground.remove();
        dialogBackground.destroy();
        dialogBackground = null;
    }

    public void show() {
        Logging.i(TAG, "show");

        setVisible(true);

        // reset
        addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f), Actions.scaleTo(1f, 1f, 0.1f)));
        // Alpha jumps to 0, then fades to backgroundAlpha over 0.1 s, alongside the 0.9-to-1 scale
        // of the dialog.
        dialogBackground.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(backgroundAlpha, 0.1f)));
    }

    public void dissmiss() {
        addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), new Action() {
            @Override
            public boolean act(float delta) {
                // Runs once the 0.1 s shrink ends; returning true marks the action finished. The
                // group is hidden, not removed from the stage.
                setVisible(false);
                return true;
            }
        }));
        dialogBackground.addAction(Actions.alpha(0, 0.1f));
    }

    protected boolean isPopAnimationEnabled() {
        return true;
    }
}
