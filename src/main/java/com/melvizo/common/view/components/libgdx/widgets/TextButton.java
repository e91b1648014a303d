/*
 * Button that draws an optional text string over its usual button rendering with a line font. The
 * text starts at the actor position plus the startX and startY offsets and is wrapped into a box
 * of wrap width by wrap height with horizontal and vertical alignment. The box defaults to the up
 * drawable's minimum size. The setters only store values, which draw reads on every frame.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseButton;
import com.melvizo.common.view.interfaces.IDestroyableView;

import org.apache.commons.lang3.StringUtils;

/**
 * Features:
 * - Extended {@link Button} with
 * - Could draw string text at any position in button
 */

public class TextButton extends BaseButton implements IDestroyableView {
    // Text alignment
    private BitmapFont.HAlignment hAlignment = BitmapFont.HAlignment.CENTER;
    private BaseGdxFont.VAlignment vAlignment = BaseGdxFont.VAlignment.CENTER;

    /**
     * Offsets from the actor position to where the text box starts.
     */
    private float startX = 0;
    private float startY = 0;

    // Text params
    private float wrapWidth;
    private float wrapHeight;
    private String text = null;

    private BaseLineGdxFont font;

    public TextButton(Button.ButtonStyle buttonStyle, BaseLineGdxFont font) {
        super(buttonStyle);

        this.font = font;

        // The style must have an up drawable, since the default wrap box is read from it.
        wrapWidth = buttonStyle.up.getMinWidth();
        wrapHeight = buttonStyle.up.getMinHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Null text draws nothing, while an empty string still goes to the font.
        if (text != null)
            font.drawWrapped(batch, text, getX() + startX, getY() + startY, wrapWidth, hAlignment, wrapHeight, vAlignment);
    }

    public void setWrap(float wrapWidth, BitmapFont.HAlignment hAlignment, float wrapHeight, BaseGdxFont.VAlignment vAlignment) {
        setWrapWidth(wrapWidth, hAlignment);
        setWrapHeight(wrapHeight, vAlignment);
    }

    public void setWrapWidth(float wrapWidth, BitmapFont.HAlignment hAlignment) {
        this.wrapWidth = wrapWidth;
        this.hAlignment = hAlignment;
    }

    public void setWrapHeight(float wrapHeight, BaseGdxFont.VAlignment vAlignment) {
        this.wrapHeight = wrapHeight;
        this.vAlignment = vAlignment;
    }

    /**
     * Sets the offsets and the whole wrap box with both alignments in one call.
     */
    public void setTextAlignment(float startX, float startY, float wrapWidth, BitmapFont.HAlignment hAlignment, float wrapHeight, BaseGdxFont.VAlignment vAlignment) {
        this.startX = startX;
        this.startY = startY;
        setWrap(wrapWidth, hAlignment, wrapHeight, vAlignment);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Null or empty input is measured as an empty string; with the font's bounds at 120 wide and a
     * limit of 100 this returns false.
     */
    public final boolean optTextFitWidth(CharSequence str, float width) {
        str = StringUtils.isEmpty(str) ? "" : str;
        BitmapFont.TextBounds bounds = font.getBounds(str);
        return bounds.width <= width;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    @Override
    public void destroy() {
        // Text is cleared first, so later draws skip the font call that would need the font and
        // alignments.
        text = null;
        font = null;
        hAlignment = null;
        vAlignment = null;
    }
}
