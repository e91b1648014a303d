/*
 * Wraps a scene2d Stage in a ScreenViewport with a CommonSpriteBatch that adds up render calls,
 * and defines a centred virtual area of 640x360 design units. The screen-edge getters give the
 * visible world edges relative to that area's origin, and other widgets use them for placement.
 * For metrics, initMetrics resets the counter, each batch end adds that pass's render calls, and
 * drawMetrics prints "fps_calls". The debug font exists only when logging was enabled at
 * construction, so the drawing helpers need that.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class BaseStage extends Stage {

    private static final String TAG = BaseStage.class.getSimpleName();

    /**
     * Draw debug information like: fps, render calls.
     */
    private static final boolean DRAW_METRICS = true;
    /**
     * Draw GL profiler counters.
     */
    private static final boolean GL_PROFILER = false;

    private static final boolean TRACE_FLUSH = false;
    private static final boolean TRACE_RENDER_CALLS = false;

    StringBuilder builder = new StringBuilder();
    BitmapFont font;

    /**
     * Scaled once at construction: at a 2x multiplier the area is 1280x720.
     */
    private float virtualWidth = GdxUtils.getReal(640);
    private float virtualHeight = GdxUtils.getReal(360);

    public BaseStage() {
        super(new ScreenViewport(), new CommonSpriteBatch());
        if (Logging.isEnabled()) {
            // Created only when logging is on; drawMetrics and the other drawing helpers
            // dereference it.
            font = new BitmapFont();
            font.setScale(1);
        }
    }

    private CommonSpriteBatch getCommonBatch() {
        return (CommonSpriteBatch) getBatch();
    }

    private void renderCallsTrack() {
        getCommonBatch().renderCallsTrack();
    }

    private int renderCallsCount() {
        return getCommonBatch().renderCallsCount();
    }

    public void initMetrics() {
        renderCallsTrack();
    }

    public void drawMetrics() {
        int fps = Gdx.graphics.getFramesPerSecond();
        int renderCalls = renderCallsCount();

        // SpriteBatch.begin throws if the batch is already between begin and end, so call this
        // outside the stage's own draw pass. The count is read before this pass, and end then adds
        // this pass's calls to the counter, so they show up in the next reading unless initMetrics
        // resets it first.
        getCommonBatch().begin();

        drawFps(fps, renderCalls);
        getCommonBatch().end();
    }

    private void drawGlProfiler() {
        // font.draw needs a begun batch. Reads the static profiler counters and then resets them,
        // so each call shows the counts since the previous call.
        font.draw(getCommonBatch(), "textureBindings " + GLProfiler.textureBindings, 0, 50);
        font.draw(getCommonBatch(), "shaderSwitches " + GLProfiler.shaderSwitches, 0, 100);
        font.draw(getCommonBatch(), "drawCalls " + GLProfiler.drawCalls, 0, 150);
        font.draw(getCommonBatch(), "calls " + GLProfiler.calls, 0, 200);
        GLProfiler.reset();
    }

    private void drawFps(int fps, int renderCalls) {
        builder.setLength(0);
        font.setColor(Color.CYAN);
        // Prints text such as "60_12" at the screen's left edge, 20 units above its bottom edge.
        font.draw(getCommonBatch(),
                builder.append(fps).append("_").append(renderCalls),
                this.getScreenLeft(), this.getScreenBottom() + 20);
    }

    private void drawTrace(Color color, String traceName, Array<String> traceCalls) {
        builder.setLength(0);
        font.setColor(color);
        // Draws a header of the name plus the entry count at the top-left, then each entry 20
        // units lower than the last: entry 0 at top - 20 and entry 2 at top - 60.
        font.draw(getCommonBatch(),
                builder.append(traceName)
                        .append(traceCalls.size),
                this.getScreenLeft(),
                this.getScreenTop());
        for (int i = 0; i < traceCalls.size; ++i) {
            font.draw(getCommonBatch(),
                    traceCalls.get(i),
                    this.getScreenLeft(),
                    this.getScreenTop() - 20 * (i + 1));
        }
    }

    public final float getScreenLeft() {
        // Half of the extra world width lies left of the virtual area: with world 1920 and virtual
        // 1280, left is -320 and right is (1920 + 1280) / 2 = 1600.
        return -(this.getViewport().getWorldWidth() - this.getVirtualWidth()) / 2;
    }

    public final float getScreenRight() {
        return (this.getViewport().getWorldWidth() + this.getVirtualWidth()) / 2;
    }

    public final float getScreenBottom() {
        // Same split vertically: with world 1080 and virtual 720, bottom is -180 and top is 900.
        return -(this.getViewport().getWorldHeight() - this.getVirtualHeight()) / 2;
    }

    public final float getScreenTop() {
        return (this.getViewport().getWorldHeight() + this.getVirtualHeight()) / 2;
    }

    public final float getScreenWidth() {
        // Reads the camera's viewport size, which ScreenViewport sets to the world size when the
        // viewport is updated.
        return this.getCamera().viewportWidth;
    }

    public final float getScreenHeight() {
        return this.getCamera().viewportHeight;
    }

    public float getVirtualWidth() {
        return virtualWidth;
    }

    public float getVirtualHeight() {
        return virtualHeight;
    }

    /**
     * These overrides only delegate to Stage, and the annotation makes the compiler flag every
     * caller; the screen and virtual getters give the layout sizes.
     */
    @Override
    @Deprecated
    public float getWidth() {
        return super.getWidth();
    }

    @Override
    @Deprecated
    public float getHeight() {
        return super.getHeight();
    }

    public static class CommonSpriteBatch extends SpriteBatch {

        final StringBuilder rcInfoBuilder = new StringBuilder();
        final Array<String> rcInfoList = new Array<>();

        final float RC_FACTOR_BAD = 1f;
        final StringBuilder flushInfoBuilder = new StringBuilder();
        final Array<String> flushInfoList = new Array<>();
        /**
         * Totals render calls across every end() since the last renderCallsTrack, because
         * SpriteBatch.renderCalls covers only the latest begin/end pair.
         */
        int renderCallsCount = 0;
        int renderCallCountIterator = 0;
        float renderCallsAverage = 0;

        /**
         * Signal that we want to reset counters for iteration.
         */
        void renderCallsTrack() {
            renderCallsCount = 0;
        }

        int renderCallsCount() {
            return renderCallsCount;
        }

        private void countRenderCalls() {
            if (DRAW_METRICS) {
                renderCallsCount += renderCalls;
            }
        }

        private void countFlushers() {
            // Takes the frame at index 4 of the current stack, so the method, line and class it
            // records depend on how deep countFlushers is called; entries look like "name{line:
            // N}[class]".
            StackTraceElement flushCall = Thread.currentThread().getStackTrace()[4];

            flushInfoBuilder.setLength(0);
            flushInfoList.add(
                    flushInfoBuilder
                            .append(flushCall.getMethodName())    // who flush
                            .append("{line: ")
                            .append(flushCall.getLineNumber())  // from what line
                            .append("}[")
                            .append(flushCall.getClassName())         // from where
                            .append("]")
                            .toString());
        }

        @Override
        public void end() {
            // Counting runs after super.end so it includes the final flush that end performs.
            super.end();
            countRenderCalls();
        }

        @Override
        public void flush() {
            super.flush();
        }
    }
}
