/*
 * Draws one region twelve times as a fan, rotating each copy by a further 30 degrees.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class Spinner extends BaseActor {

    private TextureRegion spinnerRegion;

    public Spinner(TextureRegion spinnerRegion) {
        this.spinnerRegion = spinnerRegion;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        int degrees = 30;
        int numberOfItems = 360 / degrees;
        for (int i = 0; i < numberOfItems; i++) {
            // Copies rotate about the region's bottom-left corner (origin 0,0), offset by the
            // actor's rotation, so with rotation 10 the angles are 10, 40, ... 340, and the whole
            // fan turns together.
            batch.draw(spinnerRegion, getX(), getY(), 0, 0, spinnerRegion.getRegionWidth(), spinnerRegion.getRegionHeight(), 1, 1, i * degrees + getRotation());
        }
    }

    @Override
    public void destroy() {

    }
}
