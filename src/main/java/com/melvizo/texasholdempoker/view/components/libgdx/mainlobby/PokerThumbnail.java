/*
 * Draws the player's profile picture through a mask with a frame on top, reusing the base
 * thumbnail's loaded region and frame. The actor's size is taken from the masked image.
 * createImage pushes each newly loaded region into the mask so that draw shows it.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.mainlobby;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.lobby.BaseThumbnail;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.MaskImage;

public class PokerThumbnail extends BaseThumbnail {

    private static final int USER_PROFILE_IMAGE_SIZE = 64;

    private TextureRegion mask;

    private MaskImage maskImage;

    public PokerThumbnail(BaseScreen baseScreen) {
        super(baseScreen);

        imageSize = USER_PROFILE_IMAGE_SIZE;

        mask = baseScreen.findRegion("lobby_profile_pic_mask");

        maskImage = new MaskImage(thumbnailRegion, mask);
        maskImage.setPosition(getX(), getY());

        setSize(maskImage.getWidth(), maskImage.getHeight());
    }

    @Override
    public void createImage(String url) {
        super.createImage(url);

        maskImage.setImage(thumbnailRegion);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        maskImage.draw(batch, parentAlpha);

        // Drawn after the masked picture so the frame covers its edges. super.draw is not called,
        // so only these two layers render.
        batch.draw(thumbnailFrame, getX(), getY());
    }

    @Override
    public void destroy() {
        super.destroy();

        mask = null;

        if (maskImage != null) {
            maskImage.destroy();
        }

        mask = null;
    }
}
