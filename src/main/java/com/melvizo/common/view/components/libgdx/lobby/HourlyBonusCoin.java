/*
 * Plays a coin that rises into view, pauses, then flies along a curve while shrinking and fading,
 * and tells a listener when the flight ends. start() resets the coin below its origin and queues a
 * scene2d action sequence: a rise, a wait, then a one-shot action that calls bezier(). bezier()
 * starts a tween timeline that drives timeVO from 0 to 100. While the bezier flag is set, draw()
 * turns timeVO into a point on the curve and moves the coin there. Nothing is drawn until start()
 * has been called.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.view.components.libgdx.accessors.ActorAccessor;
import com.melvizo.common.view.components.libgdx.accessors.LongAccessor;
import com.melvizo.common.view.components.libgdx.accessors.LongValue;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.FrameAnimation;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class HourlyBonusCoin extends BaseGroup {

    private static final String TAG = "HourlyBonusCoin";

    /**
     * Length of the rise in seconds; BEZIER_ANIMATION_DURATION serves both as the pause after the
     * rise and as the length of the flight.
     */
    private static final float MOVE_UP_ANUIMATION_DURATION = 0.5f;
    private static final float BEZIER_ANIMATION_DURATION = 1.0f;

    private IStopListener iStopListener;
    private Path<Vector2> path;
    private Vector2 positionVector = new Vector2();
    /**
     * Flight progress in hundredths: the timeline moves it from 0 to 100 and draw() reads it every
     * frame.
     */
    private LongValue timeVO = new LongValue(0);
    private Timeline bezierTimeline;
    private FrameAnimation coinAnimation;
    private boolean bezier = false;
    private boolean start = false;

    public HourlyBonusCoin(BaseScreen baseScreen) {
        coinAnimation = new FrameAnimation(baseScreen, "coin_bigspin", 0.05f);
        // Quadratic curve in unscaled units, converted by GdxUtils.getReal when drawn; at timeVO
        // 50 (t 0.5) the point is 0.25*P0 + 0.5*P1 + 0.25*P2 = (-367.25, 125).
        path = new Bezier<Vector2>(new Vector2[]{
                new Vector2(-19, 50), new Vector2(-450, 50),
                new Vector2(-550, 350)
        });
        addActor(coinAnimation);
    }

    @Override
    public void draw(SpriteBatch batch, float delta) {
        if (bezier) {
            // Dividing by 100f maps the 0..100 progress onto the curve parameter 0..1.
            path.valueAt(positionVector, timeVO.getValue() / 100f);
            coinAnimation.setPosition(GdxUtils.getReal(positionVector.x), GdxUtils.getReal(positionVector.y));
        }
        if (start) {
            super.draw(batch, delta);
        }
    }

    public void start(IStopListener iStopListener) {
        this.iStopListener = iStopListener;
        // Clearing progress and the bezier flag stops draw() from pulling the coin back onto the
        // curve of a previous run.
        timeVO.setValue(0);
        start = true;
        bezier = false;
        coinAnimation.setPosition(0f, -coinAnimation.getHeight());
        coinAnimation.addAction(moveCoinUpAction());
    }

    private Action moveCoinUpAction() {
        return Actions.sequence(
                Actions.alpha(1f),
                Actions.scaleTo(1f, 1f),
                Actions.moveTo(coinAnimation.getX(), GdxUtils.getReal(50), MOVE_UP_ANUIMATION_DURATION),
                Actions.delay(BEZIER_ANIMATION_DURATION),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        bezier();
                        // Returning true ends this action after one call, so bezier() runs exactly
                        // once per start().
                        return true;
                    }
                }
        );
    }

    private void bezier() {
        bezier = true;
        // The first block resets progress to 0. The second runs three tweens together over one
        // second: the progress, a shrink to half size, and a fade delayed by 0.6 s so it fills the
        // final 0.4 s. The callback fires on the end of the whole timeline.
        bezierTimeline = Timeline.createSequence().
                beginParallel().
                push(Tween.set(timeVO, LongAccessor.NUMBER).target(0)).
                end().
                beginParallel().
                push(Tween.to(timeVO, LongAccessor.NUMBER, BEZIER_ANIMATION_DURATION).target(100).ease(TweenEquations.easeNone)).
                push(Tween.to(coinAnimation, ActorAccessor.SCALE_XY, BEZIER_ANIMATION_DURATION).target(0.5f, 0.5f)).
                push(Tween.to(coinAnimation, ActorAccessor.OPACITY, 0.4f).target(0).delay(BEZIER_ANIMATION_DURATION - 0.4f)).setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // The manager frees the finished timeline, so the reference is dropped here.
                        if (baseTween == bezierTimeline) {
                            bezierTimeline = null;
                        }
                        if (iStopListener != null) {
                            iStopListener.stopped();
                        }
                    }
                })
                .end();
        bezierTimeline.start(GdxUtils.getTweenManager());
    }

    @Override
    public void destroy() {
        if (bezierTimeline != null) {
            // Killed so the tween manager stops updating it and frees it, and no late callback
            // reaches a destroyed coin.
            bezierTimeline.kill();
            bezierTimeline = null;
        }
        coinAnimation.remove();
        coinAnimation.destroy();
        path = null;
        positionVector = null;
        timeVO = null;
        coinAnimation = null;
        iStopListener = null;
    }
}
