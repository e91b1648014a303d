/*
 * Draws a countdown pie that shrinks from a full circle to nothing over the bet time while its
 * colour shifts from green through yellow and orange to red. setBetTime is meant to run before
 * start, because betTime starts at -1 and start uses it as the length of every tween. start puts
 * four timelines on the shared tween manager, each driving one LongValue. draw reads those values
 * every frame and renders a filled arc with its own ShapeRenderer. end kills any timeline that is
 * still set, and a shared callback nulls the field of whichever timeline fires it.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.LongAccessor;
import com.melvizo.common.view.components.libgdx.accessors.LongValue;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class TimerPie extends BaseGroup {
    private static final String TAG = TimerPie.class.getSimpleName();
    /**
     * Sweep angle in degrees, where 360 is a full circle; the colour and alpha values are on a 0
     * to 255 scale and draw divides them by 255.
     */
    private LongValue angle = new LongValue(360);
    private LongValue red = new LongValue(30);
    private LongValue green = new LongValue(255);
    private LongValue alpha = new LongValue(90);
    private int radius;
    private int betTime = -1;
    private Camera camera;
    private ShapeRenderer shapeRenderer;
    private boolean transparent;
    private Timeline timeline1, timeline2, timeline3, timeline4;
    /**
     * All four timelines share this callback; comparing source by identity picks which field to
     * clear.
     */
    private final TweenCallback clearFinished = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (source == timeline1) timeline1 = null;
            if (source == timeline2) timeline2 = null;
            if (source == timeline3) timeline3 = null;
            if (source == timeline4) timeline4 = null;
        }
    };

    public TimerPie(Camera camera, int radius, boolean transparentEffect) {
        this.camera = camera;
        this.radius = radius;
        transparent = transparentEffect;
        shapeRenderer = new ShapeRenderer();
    }

    public TimerPie(Camera camera, boolean transparentEffect) {
        // With radius 0 nothing shows until setRadius is called.
        this(camera, 0, transparentEffect);
    }

    public void start() {
        Logging.i(TAG, "timer pie " + betTime);
        // New value objects on each start mean that tweens from an earlier run that was never
        // ended write to the old objects, not to these.
        angle = new LongValue(360);
        red = new LongValue(30);
        green = new LongValue(255);
        alpha = new LongValue(90);

        // pie shrinks from a full circle to nothing over the bet time
        timeline1 = Timeline.createSequence().push(
                Tween.to(angle, LongAccessor.NUMBER, betTime).target(0));

        // The fractions add up to 0.80, so the colour reaches full red at 80% of the bet time and
        // holds there. With betTime 10000, red stays 30 until 1500 (the first target equals the
        // start), then reaches 241 by 3000, 248 by 5600 and 255 by 8000.
        timeline2 = Timeline.createSequence()
                .push(Tween.to(red, LongAccessor.NUMBER, betTime * 0.15f).target(30))
                .push(Tween.to(red, LongAccessor.NUMBER, betTime * 0.15f).target(241))
                .push(Tween.to(red, LongAccessor.NUMBER, betTime * 0.26f).target(248))
                .push(Tween.to(red, LongAccessor.NUMBER, betTime * 0.24f).target(255));
        // Green follows the same timing: it holds 255, then goes to 227, then 117, then 0, so the
        // pie goes from green through yellow and orange to red.
        timeline3 = Timeline.createSequence()
                .push(Tween.to(green, LongAccessor.NUMBER, betTime * 0.15f).target(255))
                .push(Tween.to(green, LongAccessor.NUMBER, betTime * 0.15f).target(227))
                .push(Tween.to(green, LongAccessor.NUMBER, betTime * 0.26f).target(117))
                .push(Tween.to(green, LongAccessor.NUMBER, betTime * 0.24f).target(0));

        // Alpha rises from 90 to 255 over the whole bet time, but draw uses it only when
        // transparent is set.
        timeline4 = Timeline.createSequence().push(
                Tween.to(alpha, LongAccessor.NUMBER, betTime).target(255));

        timeline1.setCallback(clearFinished);
        timeline2.setCallback(clearFinished);
        timeline3.setCallback(clearFinished);
        timeline4.setCallback(clearFinished);
        timeline1.start(GdxUtils.getTweenManager());
        timeline2.start(GdxUtils.getTweenManager());
        timeline3.start(GdxUtils.getTweenManager());
        timeline4.start(GdxUtils.getTweenManager());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The sprite batch is ended so the shape renderer can draw, and begun again at the end so
        // later actors still draw; blending makes the alpha channel take effect.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // The camera's projection makes the arc's coordinates match the batch's.
        shapeRenderer.setProjectionMatrix(camera.combined);
        if (transparent) {
            shapeRenderer.setColor(red.getValue() / 255f, green.getValue() / 255f,
                    0, alpha.getValue() / 255f);
        } else {
            shapeRenderer.setColor(red.getValue() / 255f, green.getValue() / 255f,
                    0, 1);
        }

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Centred on the actor's position, the arc starts at 90 degrees (straight up) and sweeps
        // angle degrees; angle + 1 segments keeps the count at 1 or more when angle reaches 0.
        shapeRenderer.arc(getX(), getY(), radius, 90, angle.getValue(), (int) (angle.getValue() + 1));
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    /**
     * Killing each timeline lets the tween manager remove it and return it to the tween engine's
     * pool; the fields are cleared so a later call does not touch the pooled object.
     */
    public void end() {
        if (timeline1 != null) {
            timeline1.kill();
            timeline1 = null;
        }
        if (timeline2 != null) {
            timeline2.kill();
            timeline2 = null;
        }
        if (timeline3 != null) {
            timeline3.kill();
            timeline3 = null;
        }
        if (timeline4 != null) {
            timeline4.kill();
            timeline4 = null;
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBetTime(int time) {
        betTime = time;
    }

    @Override
    public void destroy() {
        angle = null;
        red = null;
        green = null;
        alpha = null;
        // The fields are nulled and end stops the timelines, so neither draw nor start can be used
        // after destroy.
        shapeRenderer = null;
        end();
        camera = null;
    }
}
