/*
 * Shows a seat's winning amount as a label that rises and fades out, with small sparkle images
 * that pulse at fixed offsets around it. animate queues the amount and schedules scene2d actions
 * on the label and the sparkles, with a start delay that grows with the turn seat. The label takes
 * its amount from the queue only when its sequence reaches that step, so overlapping calls show
 * amounts in call order. clearAnimations stops all of it and empties the queue; after destroy,
 * neither animate nor clearAnimations can be called.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

import java.util.LinkedList;
import java.util.Queue;

public class PokerFrontWinAnimation extends BaseGroup implements IActionable {

    private static final String TAG = PokerFrontWinAnimation.class.getSimpleName();
    /**
     * Length of each half of a sparkle pulse, about 0.167 s: one half fades in while scaling to
     * 0.4, the other fades out while scaling to 1.
     */
    private static final float ANIM_DURATION = 0.333333333f * 0.5f;
    private static final float FRAME_RATE = 0.033333333f;
    private Image[] blings;

    private float yPosition;
    /**
     * Filled by animate and drained one entry per label sequence, so it must hold an entry
     * whenever a sequence reaches its text step.
     */
    private Queue<Long> wins = new LinkedList<Long>();
    private BitmapActor bitmapActor;

    public PokerFrontWinAnimation(BaseScreen screen) {
        blings = new Image[10];
        BaseLineGdxFont font = screen.createBaseLineFont("bebas", 24);
        font.setColor(1, 198f / 255f, 0, 1);
        bitmapActor = new BitmapActor(font, "");
        final TextureRegionDrawable drawable = new TextureRegionDrawable(screen.findRegion("level_up_bling"));

        // Added before the sparkles, so the sparkles are drawn over the label.
        addActor(bitmapActor);
        for (int i = 0; i < blings.length; i++) {
            blings[i] = new Image(drawable);
            // A centred origin makes the scale actions grow each sparkle around its middle; scale
            // 0 keeps it invisible until animated.
            blings[i].setOrigin(blings[i].getWidth() / 2f, blings[i].getHeight() / 2f);
            blings[i].setScale(0f);
            addActor(blings[i]);
        }
    }

    public void animate(int turnSeat, final long win, boolean isBigSeat) {
        wins.add(win);
        Logging.i(TAG, "show winner " + win + " " + isBigSeat);
        if (isBigSeat) {
            yPosition = GdxUtils.getReal(20f);
        } else {
            yPosition = GdxUtils.getReal(10f);
        }
        bitmapActor.setWrap(getWidth(), BitmapFont.HAlignment.CENTER);
        // Turn seats count from 1 and each later seat starts two seconds later: turnSeat 3 gives a
        // delay of 4 s, so the label appears at 4.6 s and the sparkles at 4.3 to 4.7 s.
        float correctTurn = turnSeat - 1;
        float delay = 2f * correctTurn;
        // Snap to the start height, wait, become opaque, take the next queued amount as text, then
        // rise to the top of the group over 1.5 s while staying opaque for 0.8 s and fading out
        // over 0.6 s, and finally jump back to the start height.
        bitmapActor.addAction(Actions.sequence(
                Actions.moveTo(0, yPosition),
                Actions.delay(0.6f + delay),
                Actions.alpha(1f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        bitmapActor.setText(Formatter.formatCashKDecimal(wins.remove()).toString());
                        return true;
                    }
                },
                Actions.parallel(
                        Actions.moveBy(0, getHeight() - yPosition, 1.5f),
                        Actions.sequence(Actions.alpha(1f, 0.8f),
                                Actions.alpha(0f, 0.6f))
                ),
                Actions.moveTo(0, yPosition)
        ));


        // The big seat uses all ten sparkles at wider offsets; the small seat uses only the first
        // six and leaves the rest at scale 0.
        if (isBigSeat) {
            blings[0].addAction(getBlingAction(delay + 0.3f, 10, 55));
            blings[1].addAction(getBlingAction(delay + 0.4f, 105, 70));
            blings[2].addAction(getBlingAction(delay + 0.5f, -5, 85));
            blings[3].addAction(getBlingAction(delay + 0.6f, 65, 90));
            blings[4].addAction(getBlingAction(delay + 0.7f, 45, 20));

            blings[5].addAction(getBlingAction(delay + 0.3f, 125, 65));
            blings[6].addAction(getBlingAction(delay + 0.4f, 115, 20));
            blings[7].addAction(getBlingAction(delay + 0.5f, 0, 25));
            blings[8].addAction(getBlingAction(delay + 0.6f, 50, 85));
            blings[9].addAction(getBlingAction(delay + 0.7f, 120, 25));

        } else {
            blings[0].addAction(getBlingAction(delay + 0.3f, 0, 45));
            blings[1].addAction(getBlingAction(delay + 0.4f, 40, 5));
            blings[2].addAction(getBlingAction(delay + 0.5f, 20, 40));
            blings[3].addAction(getBlingAction(delay + 0.6f, 5, 15));
            blings[4].addAction(getBlingAction(delay + 0.7f, 30, 50));

            blings[5].addAction(getBlingAction(delay + 0.3f, -15, 5));
        }
    }

    /**
     * Offsets are design units converted by GdxUtils.getReal, relative to this group. Each sparkle
     * is reset hidden at its offset, waits, then pulses twice with a 0.1 s pause at scale 0 in
     * between.
     */
    private Action getBlingAction(float delay, int xMove, int yMove) {
        return Actions.sequence(
                Actions.parallel(
                        Actions.alpha(0f),
                        Actions.scaleTo(0f, 0f),
                        Actions.moveTo(GdxUtils.getReal(xMove), GdxUtils.getReal(yMove))
                ),
                Actions.delay(delay),
                Actions.parallel(
                        Actions.alpha(0.6f, ANIM_DURATION),
                        Actions.scaleTo(0.4f, 0.4f, ANIM_DURATION)
                ),
                Actions.parallel(
                        Actions.alpha(0f, ANIM_DURATION),
                        Actions.scaleTo(1f, 1f, ANIM_DURATION)
                ),
                Actions.parallel(
                        Actions.scaleTo(0f, 0f),
                        Actions.delay(0.1f)
                ),
                Actions.parallel(
                        Actions.alpha(0.6f, ANIM_DURATION),
                        Actions.scaleTo(0.4f, 0.4f, ANIM_DURATION)
                ),
                Actions.parallel(
                        Actions.alpha(0f, ANIM_DURATION),
                        Actions.scaleTo(1f, 1f, ANIM_DURATION)
                )
        );
    }

    @Override
    public void destroy() {
        wins.clear();
        wins = null;
        bitmapActor.remove();
        bitmapActor.destroy();
        bitmapActor = null;
    }

    /**
     * Stops pending actions and hides the blings and label. Queued amounts are dropped with their
     * actions.
     */
    @Override
    public void clearAnimations() {
        bitmapActor.clearActions();
        wins.clear();
        bitmapActor.setText("");
        for (int i = 0; i < blings.length; i++) {
            blings[i].clearActions();
            blings[i].setScale(0f);
        }

    }


}
