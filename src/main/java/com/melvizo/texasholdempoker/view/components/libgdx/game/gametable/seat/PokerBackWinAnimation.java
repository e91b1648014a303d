/*
 * Plays a win effect: a ring that swells and fades while a flare sweeps along an arc around it.
 * angleActor is an invisible actor that exists only to tween a rotation angle, and act turns that
 * angle into the flare's position each frame. animate queues delayed, matching 1.5-second actions
 * on all three actors, and clearAnimations stops them and shrinks the images back to scale 0.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.view.components.libgdx.IActionable;

import static com.melvizo.common.view.components.libgdx.utils.GdxUtils.getReal;

public class PokerBackWinAnimation extends BaseGroup implements IActionable {
    private final static String TAG = PokerBackWinAnimation.class.getSimpleName();
    /**
     * Radius of the flare's arc before scaling by getReal.
     */
    private final static float RADIUS = 50;
    /**
     * Never drawn; its rotation is the flare's angle, updated by the group's act because it is a
     * child.
     */
    private Actor angleActor = new Actor();
    private Image ring;
    private Image flare;

    public PokerBackWinAnimation(BaseScreen screen) {
        ring = new Image(screen.findRegion("game_win_ring"));
        flare = new Image(screen.findRegion("game_win_ring_flare"));
        flare.setOrigin(flare.getWidth() / 2, flare.getHeight() / 2);
        flare.setPosition(-getReal(30f), getReal(50f));
        ring.setPosition(-getReal(13f), -getReal(13f));
        ring.setOrigin(ring.getWidth() / 2, ring.getHeight() / 2);
        // Both images start at scale 0, so nothing shows until animate runs.
        ring.setScale(0);
        flare.setScale(0);
        setSize(ring.getWidth(), ring.getHeight());

        addActor(angleActor);
        addActor(ring);
        addActor(flare);
    }

    public void animate(int position) {
        // Stagger by 2 seconds per position, so position 1 starts at once and position 3 waits 4
        // seconds.
        float delay = 2f * ((float) (position - 1));

        // Ring: snap to invisible at 0.8 scale, then grow to 1.2 over 1.5 s while fading in for
        // 0.8 s and out for 0.7 s.
        ring.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.parallel(Actions.alpha(0f), Actions.scaleTo(0.8f, 0.8f)),
                Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 1.5f),
                        Actions.sequence(
                                Actions.alpha(1f, 0.8f),
                                Actions.alpha(0f, 0.7f)
                        ))
        ));

        // Flare: the same 1.5 s total, growing in for 0.75 s and shrinking out for 0.75 s, so it
        // fades as the arc ends.
        flare.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.parallel(Actions.alpha(0f), Actions.scaleTo(0.2f, 0.2f)),
                Actions.parallel(Actions.scaleTo(1f, 1f, 0.75f), Actions.alpha(1f, 0.75f)),
                Actions.parallel(Actions.alpha(0.0f, 0.75f), Actions.scaleTo(0.2f, 0.2f, 0.75f))
        ));

        // Snap to 180 degrees, then sweep 210 degrees to 390 over 1.5 s, in step with the ring and
        // flare.
        angleActor.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.rotateTo(180f),
                Actions.rotateTo(390f, 1.5f)
        ));
    }

    @Override
    public void destroy() {
        angleActor.remove();
        angleActor = null;
    }

    @Override
    public void clearAnimations() {
        ring.setScale(0);
        flare.setScale(0);
        ring.clearActions();
        flare.clearActions();
        angleActor.clearActions();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs after super.act so the rotation tweened this frame is used. With radius R = 50, the
        // flare sits at (R·sin a, 15 + R·cos a): at 180 degrees that is (0, -35), at 390 degrees
        // (the same as 30) about (25, 58.3), all scaled by getReal.
        flare.setPosition((float) (getReal(RADIUS) * Math.sin(Math.toRadians(angleActor.getRotation()))), getReal(15) + (float) (getReal(RADIUS) * Math.cos(Math.toRadians(angleActor.getRotation()))));
    }
}
