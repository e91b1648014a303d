/*
 * Scales a texture uniformly so it covers the whole stage screen, centres it and draws it opaque.
 * The larger of the width and height ratios wins, so one axis may overflow. For a 1024x1024 region
 * on a 1280x720 screen, the scale is max(1.25, 0.70) = 1.25, giving 1280x1280 with y at 360 - 640
 * + bottom = bottom - 280.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class BackgroundImage extends BaseActor {

    private Sprite sprite;

    public BackgroundImage(TextureRegion textureRegion, BaseStage baseStage) {
        this.sprite = new Sprite(textureRegion);
        float spriteScale = Math
                .max(baseStage.getScreenWidth() / sprite.getWidth(), baseStage.getScreenHeight() / sprite.getHeight());
        sprite.setSize(sprite.getWidth() * spriteScale, sprite.getHeight() * spriteScale);
        sprite.setX((baseStage.getScreenWidth() / 2 - sprite.getWidth() / 2 + baseStage.getScreenLeft()));
        sprite.setY((baseStage.getScreenHeight() / 2 - sprite.getHeight() / 2 + baseStage.getScreenBottom()));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // With blending off, the sprite overwrites pixels and ignores alpha; blending is turned
        // back on so the actors drawn after it still blend.
        batch.disableBlending();
        sprite.draw(batch);
        batch.enableBlending();
    }

    @Override
    public void destroy() {
        sprite = null;
    }
}
