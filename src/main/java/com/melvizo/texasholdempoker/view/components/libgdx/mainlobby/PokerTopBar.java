/*
 * Paints a stretched background strip across the top of the screen, beneath the base top bar's own
 * content.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.mainlobby;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;

public class PokerTopBar extends BaseTopBar {
    private BaseScreen baseScreen;
    private TextureRegion topbarBackground;

    private NinePatch ninePatch;

    public PokerTopBar(BaseScreen baseScreen) {
        super(baseScreen, false);
        this.baseScreen = baseScreen;

        topbarBackground = baseScreen.findRegion("topbar_background");
        // The splits are left 1, right 1, top 0 and bottom the full region height. Widening
        // therefore stretches only the middle column, and the height stays fixed.
        ninePatch = new NinePatch(topbarBackground, 1, 1, 0, topbarBackground.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The strip's top edge is aligned with the screen top and it spans the full screen width.
        // It is drawn before super.draw so the bar's children appear on top of it.
        ninePatch.draw(batch, getX(), baseScreen.getStage().getScreenTop() - topbarBackground.getRegionHeight(), baseScreen.getStage().getScreenWidth(), topbarBackground.getRegionHeight());
        super.draw(batch, parentAlpha);
    }

    public NinePatch getNinePatch() {
        return ninePatch;
    }

    @Override
    public void destroy() {
        ninePatch = null;
        topbarBackground = null;
        baseScreen = null;
        super.destroy();
    }
}
