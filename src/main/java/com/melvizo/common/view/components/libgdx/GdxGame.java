/*
 * Runs the libGDX game loop around one shared BaseStage. create registers the tween accessors,
 * builds the static TweenManager and size multiplier, fits the stage into an ExtendViewport and
 * routes input to it. Each frame, render clears the screen, advances the tweens, then acts and
 * draws the stage, and only after that lets Game render the current screen. resize re-centres the
 * camera on the virtual area and calls the ready listener while no screen is set. The static
 * getters return null until create has run.
 */
package com.melvizo.common.view.components.libgdx;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.melvizo.common.utils.ResolutionUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.ActorAccessor;
import com.melvizo.common.view.components.libgdx.accessors.CashValueAccessor;
import com.melvizo.common.view.components.libgdx.accessors.FloatAccessor;
import com.melvizo.common.view.components.libgdx.accessors.FloatValue;
import com.melvizo.common.view.components.libgdx.accessors.LongAccessor;
import com.melvizo.common.view.components.libgdx.accessors.LongValue;
import com.melvizo.common.view.components.libgdx.accessors.MusicAccessor;
import com.melvizo.common.view.components.libgdx.accessors.NinePatchAccessor;
import com.melvizo.common.view.components.libgdx.screens.interfaces.GdxGameReadyListener;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

public class GdxGame extends Game {
    private static final String TAG = GdxGame.class.getSimpleName();
    /**
     * Static, so any code can read it through getSizeMultiplier. It is set in create.
     */
    private static GdxUtils.eMultiplier sizeMultiplier;
    /**
     * One manager is shared by every tween in the game. It is created in create and killed in
     * dispose.
     */
    private static TweenManager tweenManager;
    private GdxGameReadyListener gameReadyListener;
    private BaseStage stage;

    public GdxGame(final GdxGameReadyListener gameReadyListener) {
        this.gameReadyListener = gameReadyListener;
    }

    @Override
    public void create() {
        Logging.d(TAG, "Creating Game");

        // Accessors must be registered before any Tween targets these classes. Otherwise the
        // engine has no way to read or write their values.
        Tween.registerAccessor(CashValue.class, new CashValueAccessor());
        Tween.registerAccessor(LongValue.class, new LongAccessor());
        Tween.registerAccessor(FloatValue.class, new FloatAccessor());
        Tween.registerAccessor(NinePatch.class, new NinePatchAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(AndroidMusic.class, new MusicAccessor());

        tweenManager = new TweenManager();
        sizeMultiplier = ResolutionUtil.createSizeMultiplier();

        stage = new BaseStage();
        // ExtendViewport keeps at least the stage's virtual width and height visible and extends
        // one side to match the screen's aspect ratio.
        ExtendViewport viewport = new ExtendViewport(stage.getVirtualWidth(), stage.getVirtualHeight(), stage.getCamera());
        stage.setViewport(viewport);
        // The stage receives all touch and key input.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render() {

        Gdx.gl.glClearColor(0, 0, 0, 1);

        // Clears colour and depth to opaque black, so nothing from the previous frame remains.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // initMetrics runs before act and draw, and drawMetrics runs after them, both only when
        // logging is enabled.
        if (Logging.isEnabled())
            stage.initMetrics();
        // Tweens advance before stage.act, so values changed this frame are drawn in this same
        // frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        if (Logging.isEnabled())
            stage.drawMetrics();

        // Game.render draws the current screen after the stage, so the screen's output lands on
        // top of it.
        super.render();
    }

    @Override
    public void pause() {
        Logging.d(TAG, "Pausing game");
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        Logging.d(TAG, "Resuming game");
    }

    @Override
    public void setScreen(final Screen screen) {
        Logging.d(TAG, "Setting screen: " + screen.getClass().getSimpleName());
        super.setScreen(screen);
    }

    @Override
    public void dispose() {
        Logging.d(TAG, "Disposing game");
        // Kills the running tweens before disposing the stage, which stops them from writing into
        // disposed actors.
        tweenManager.killAll();
        stage.dispose();
        super.dispose();
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);

        Logging.d(TAG, "Resizing game to: " + width + " x " + height);

        // Centres the camera on the virtual area. For example, a virtual size of 800 by 480 gives
        // a position of 400, 240.
        stage.getCamera().position.x = stage.getVirtualWidth() / 2.0f;
        stage.getCamera().position.y = stage.getVirtualHeight() / 2.0f;
        stage.getCamera().update();

        // false leaves the camera where the lines above placed it.
        stage.getViewport().update(width, height, false);

        // libGDX calls resize after create, so the first resize on startup reports readiness. Once
        // the listener sets a screen, later resizes skip this. If no screen is ever set, every
        // resize calls the listener again.
        if (getScreen() == null) { // on startup set screen
            gameReadyListener.onGameReady();
        }
    }


    public BaseStage getStage() {
        return stage;
    }


    public static GdxUtils.eMultiplier getSizeMultiplier() {
        return sizeMultiplier;
    }


    public static TweenManager getTweenManager() {
        return tweenManager;
    }
}
