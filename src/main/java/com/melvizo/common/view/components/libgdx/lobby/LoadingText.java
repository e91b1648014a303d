/*
 * Draws a status string centred across the stage's virtual width; the actor starts hidden and
 * setText swaps the text it shows.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class LoadingText extends BaseActor {

    private static final String TAG = "LoadingText";

    private BaseScreen baseScreen;
    private StringBuilder loadingText;
    private GdxFont gdxFont;

    public LoadingText(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;
        loadingText = new StringBuilder();
        gdxFont = baseScreen.createFont("lobby_small");
        setVisible(false);
    }

    public void setText(String text) {
        // Clears and refills a single StringBuilder instead of keeping the caller's string, so the
        // buffer is reused across calls.
        loadingText.delete(0, loadingText.length());
        loadingText.append(text);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The wrap width is the whole virtual width measured from getX(), so the text is centred
        // only when x is at the left of the stage.
        gdxFont.drawWrapped(batch, loadingText, getX(), getY(), baseScreen.getStage().getVirtualWidth(), BitmapFont.HAlignment.CENTER);
    }

    @Override
    public void destroy() {
        loadingText = null;
        baseScreen = null;
        gdxFont = null;
    }
}
