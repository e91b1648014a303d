/*
 * Draws an image clipped to the alpha shape of a mask region. The constructor sizes the actor to
 * the mask region when one is given. In draw, the masked pass runs only when both regions are set:
 * the mask is written into the framebuffer's alpha channel alone, then the image is blended
 * against that destination alpha, and standard alpha blending is restored. destroy drops both
 * region references.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

/**
 * LibGdx class with {@link BaseActor} for masked images.
 */

public class MaskImage extends BaseActor {
    private static final String TAG = MaskImage.class.getSimpleName();

    private TextureRegion image;
    private TextureRegion mask;

    public MaskImage(TextureRegion image, TextureRegion mask) {
        this.image = image;
        this.mask = mask;

        if (mask != null) setSize(mask.getRegionWidth(), mask.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (image != null && mask != null) {
            // Ending and restarting the batch flushes sprites queued so far, so they are written
            // before the color mask changes.
            batch.end();
            batch.begin();

            // With color writes off and ONE/ZERO blending, the mask's alpha replaces the
            // destination alpha and leaves colors untouched.
            Gdx.gl20.glColorMask(false, false, false, true);
            batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ZERO);
            batch.draw(mask, getX(), getY(), getWidth(), getHeight());
            // Flush now so the mask is drawn while only alpha writes are enabled.
            batch.flush();
            Gdx.gl20.glColorMask(true, true, true, true);
            // Tell the batch how to blend the image atop the mask just drawn.
            batch.setBlendFunction(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);
            // Where mask alpha is 1 the image color is used fully; where it is 0 the existing
            // color stays.
            batch.draw(image, getX(), getY(), getWidth(), getHeight());
            // Restore the normal blending function for future renders.
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            batch.end();
            batch.begin();
        }
    }

    public void setImage(TextureRegion image) {
        this.image = image;
    }

    public void setMask(TextureRegion mask) {
        this.mask = mask;
    }

    @Override
    public void destroy() {
        image = null;
        mask = null;
    }
}
