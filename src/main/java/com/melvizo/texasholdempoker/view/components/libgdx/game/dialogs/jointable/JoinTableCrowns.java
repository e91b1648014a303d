/*
 * Draws a row of five crowns, filling the first numberOfCrowns and leaving the rest empty, each
 * GdxUtils.getReal(21) further right of the actor's x. A count of zero or below draws all five
 * empty, and a count of five or more draws all five full. The two texture regions are looked up
 * from the screen once, when the actor is built, and destroy releases them.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.jointable;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class JoinTableCrowns extends BaseActor {
    private static final String TAG = "JoinTableCrowns";

    /**
     * Fixes the row at five slots whatever count is set, so setNumberOfCrowns only decides how
     * many are full.
     */
    private static final int MAX_CROWNS = 5;

    private TextureRegion crownEmpty;
    private TextureRegion crownFull;

    private int numberOfCrowns = 0;

    public JoinTableCrowns(BaseScreen baseScreen) {
        crownEmpty = baseScreen.findRegion("dialog_join_table_crown_empty");
        crownFull = baseScreen.findRegion("dialog_join_table_crown");
    }

    public void setNumberOfCrowns(int numberOfCrowns) {
        this.numberOfCrowns = numberOfCrowns;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (int i = 0; i < MAX_CROWNS; i++) {
            // With numberOfCrowns 2, slots 0 and 1 take crownFull and slots 2 to 4 take
            // crownEmpty.
            if (i < numberOfCrowns) {
                batch.draw(crownFull, getX() + (i * GdxUtils.getReal(21)), getY());
            } else {
                batch.draw(crownEmpty, getX() + (i * GdxUtils.getReal(21)), getY());
            }
        }
    }

    @Override
    public void destroy() {
        crownEmpty = null;
        crownFull = null;
    }
}
