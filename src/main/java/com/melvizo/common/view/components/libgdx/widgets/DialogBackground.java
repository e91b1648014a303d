/*
 * Covers the stage's whole visible screen with a nine-patch built from a named atlas region,
 * "black_background" by default, using 1-pixel borders. Each draw copies the actor's own alpha
 * into the patch, so fading the actor fades the backdrop.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class DialogBackground extends BaseActor {

    private static final String TAG = DialogBackground.class.getSimpleName();

    private TextureRegion backgroundRegion;
    private NinePatch blackBackground;
    private BaseScreen baseScreen;

    public DialogBackground(BaseScreen baseScreen) {
        this(baseScreen, "black_background");
    }

    public DialogBackground(BaseScreen baseScreen, String backgroundRegionName) {
        this.baseScreen = baseScreen;
        // Uses the screen edges and camera size, not the virtual area, so the backdrop also fills
        // the margins outside the 640x360 design area.
        this.setBounds(baseScreen.getStage().getScreenLeft(),
                baseScreen.getStage().getScreenBottom(),
                baseScreen.getStage().getScreenWidth(),
                baseScreen.getStage().getScreenHeight());
        backgroundRegion = baseScreen.findRegion(backgroundRegionName);
        blackBackground = new NinePatch(backgroundRegion, 1, 1, 1, 1);
        // Reaches ErrorUtils.throwException only when both sides are under 3 pixels: a 2x2 region
        // does, while a 2x5 region does not.
        if (backgroundRegion.getRegionHeight() < 3 && backgroundRegion.getRegionWidth() < 3) {
            ErrorUtils.throwException(TAG, "Pattern is to small , Must be min 3 pixels.");
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The patch colour is overwritten on every draw, so the actor's alpha is the only source
        // of transparency.
        blackBackground.getColor().a = this.getColor().a;
        blackBackground.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    @Override
    public void destroy() {
        blackBackground = null;
        backgroundRegion = null;
        baseScreen = null;
    }
}
