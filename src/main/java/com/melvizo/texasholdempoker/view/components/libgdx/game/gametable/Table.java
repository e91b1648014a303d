/*
 * Draws the poker table background as one actor made of a left half, a horizontally mirrored copy
 * for the right half, a dealer image and a logo. The constructor takes the regions from the screen
 * and places the actor so that the two halves meet at the stage's horizontal centre. draw paints
 * the four pieces at fixed offsets from the actor's position, each scaled through
 * GdxUtils.getReal.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.gametable;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class Table extends BaseActor {

    private TextureRegion tableLeft;
    private TextureRegion dealer;
    private TextureRegion tableLogo;
    private TextureRegion tableRight;

    public Table(BaseScreen screen) {
        tableLeft = screen.findRegion("game_table_split");
        dealer = screen.findRegion("game_dealer");
        tableLogo = screen.findRegion("game_table_logo");
        // The right half is a copy of the left region flipped on the x axis, so one image serves
        // both sides.
        tableRight = new TextureRegion(tableLeft);
        tableRight.flip(true, false);
        // Moving left by one region width centres the joined halves: a 1280-wide screen with a
        // 400-wide region gives x = 640 - 400 = 240.
        setPosition(screen.getStage().getScreenWidth() / 2f - tableLeft.getRegionWidth(),
                GdxUtils.getReal(50));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(tableLeft, getX(), getY());
        // The copy has the same width as the left half, so the right half starts exactly where the
        // left one ends.
        batch.draw(tableRight, getX() + tableRight.getRegionWidth(),
                getY());
        batch.draw(dealer, getX() + GdxUtils.getReal(246), getY() +
                GdxUtils.getReal(230));
        batch.draw(tableLogo, getX() + GdxUtils.getReal(232),
                getY() + GdxUtils.getReal(105));
    }

    @Override
    public void destroy() {
        // Only the references are dropped; nothing is disposed here.
        tableLeft = null;
        tableRight = null;
        dealer = null;
        tableLogo = null;
    }
}
