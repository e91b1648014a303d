/*
 * Full-screen background made of one pattern region drawn side by side in a row. Each copy is
 * stretched to the screen height. Nothing is drawn until setBackground has picked the coloured
 * region and worked out the tile count, width and height that draw reads.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

public class PatternBackground extends Actor {

    private TextureRegion patternRegion;
    private int patternRegionWidth;
    private BaseScreen baseScreen;
    private int index;
    private int widthCount;
    private float screenHeight;

    public PatternBackground(BaseScreen screen) {
        baseScreen = screen;

        // Make sure the background starts at the bottom left
        setPosition(baseScreen.getStage().getScreenLeft(), baseScreen.getStage().getScreenBottom());
    }

    /**
     * parentAlpha and the actor's own size are ignored; the tiles are always drawn opaque across
     * the cached screen height.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (patternRegion != null) {
            // Blending is switched off only for the tile pass and switched back on afterwards, so
            // actors drawn later in the same batch still blend.
            batch.disableBlending();

            // Draw the entire pattern
            for (index = 0; index < widthCount; index += 1) {
                batch.draw(patternRegion, getX() + index * patternRegionWidth, getY(),
                        patternRegionWidth, screenHeight);
            }

            batch.enableBlending();
        }
    }

    /**
     * Looks up the region by name and colour index and caches the screen height and tile width for
     * draw. It must run before anything appears, and again if the screen size changes.
     */
    public void setBackground(int color) {
        // Set the region to the right color
        patternRegion = baseScreen.findRegion("game_background_pattern", color);

        // Calculate number of patterns to draw for the background
        widthCount = (int) Math.ceil(
                baseScreen.getStage().getScreenWidth() / patternRegion.getRegionWidth());

        screenHeight = baseScreen.getStage().getScreenHeight();

        patternRegionWidth = patternRegion.getRegionWidth();
    }
}
