/*
 * Draws one string with a BaseGdxFont in one of four modes chosen by flags: wrapped with vertical
 * alignment, wrapped, multi-line or single-line. The setWrap overloads switch wrapping on and size
 * the actor, and setMultiline applies only when wrapping is off. On each draw, the actor's alpha
 * and scale are written into the font object itself, so another user of the same font sees them
 * until it sets its own.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BitmapActor extends BaseGroup {

    /* Tag for logs. */
    private static final String TAG = BitmapActor.class.getSimpleName();

    /**
     * Defaults to "", and the constructor keeps "" when given null; setText does accept null, and
     * draw then skips the text.
     */
    private String text = "";
    private BaseGdxFont gdxFont;

    private boolean isWrapped;
    private boolean isWrappedVertical = false;
    private boolean isMultiline = false;

    private float wrapWidth;
    private float wrapHeight;

    /**
     * Both alignments stay null until a setWrap overload sets them.
     */
    private BitmapFont.HAlignment alignmentWidth;
    private BaseGdxFont.VAlignment alignmentHeight;

    public BitmapActor(BaseGdxFont gdxFont, String text) {
        super();
        this.gdxFont = gdxFont;

        if (text != null) {
            this.text = text;
        }
    }

    public BitmapActor(BaseGdxFont gdxFont) {
        this(gdxFont, "");
    }

    /**
     * @param width             Wrap width.
     * @param horizontalAlign   Horizontal align inside container width.
     * @param height            Wrap height.
     * @param verticalAlignment Vertical alignment in wrap height.
     */
    public void setWrap(float width, BitmapFont.HAlignment horizontalAlign, float height,
            BaseGdxFont.VAlignment verticalAlignment) {

        // Sets both flags. No method clears them, so a later two-argument setWrap still draws with
        // vertical alignment.
        this.setSize(width, height);
        isWrapped = true;
        isWrappedVertical = true;
        this.wrapWidth = width;
        this.alignmentWidth = horizontalAlign;
        this.wrapHeight = height;
        this.alignmentHeight = verticalAlignment;
    }

    public void setMultiline(boolean isMultiline) {
        this.isMultiline = isMultiline;
    }

    /**
     * @param width           Wrap width.
     * @param horizontalAlign Horizontal alignment in wrap width.
     */
    public void setWrap(float width, BitmapFont.HAlignment horizontalAlign) {

        // The height is measured from the current text at the font's current scale, so setting new
        // text later does not resize the actor.
        this.setSize(width, getDefaultHeight());

        isWrapped = true;
        this.wrapWidth = width;
        this.alignmentWidth = horizontalAlign;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (gdxFont != null && text != null) {
            // Keeps the font's RGB and sets alpha to the actor alpha times parentAlpha, e.g. 0.5 ×
            // 0.8 = 0.4.
            gdxFont.setColor(
                    gdxFont.getColor().r,
                    gdxFont.getColor().g,
                    gdxFont.getColor().b,
                    this.getColor().a * parentAlpha);

            // A 0.01 scale stands in for zero on either axis, so text at zero scale still draws, as a tiny dot.
            gdxFont.setScale(getScaleX() == 0 ? 0.01f : getScaleX(), getScaleY() == 0 ? 0.01f : getScaleY());

            // Wrapping takes priority, so isMultiline is ignored once either setWrap overload has
            // run.
            if (isWrapped) {
                if (isWrappedVertical){
                    gdxFont.drawWrapped(batch, text, getX(), getY(), wrapWidth, alignmentWidth, wrapHeight,
                            alignmentHeight);
                } else {
                    gdxFont.drawWrapped(batch, text, getX(), getY(), wrapWidth, alignmentWidth);
                }

            } else {
                if (isMultiline){
                    gdxFont.drawMultiLine(batch, text, getX(), getY());
                } else {
                    gdxFont.draw(batch, text, getX(), getY());
                }
            }
        }
    }

    public float getWrapWidth() {
        return wrapWidth;
    }

    public float getDefaultHeight() {
        // Calls getBounds, which needs a non-null font and text, so it fails after destroy.
        return getBounds().height;
    }

    public BitmapFont.TextBounds getBounds() {
        return gdxFont.getBounds(text);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFont(BaseGdxFont gdxFont) {
        this.gdxFont = gdxFont;
    }

    @Override
    public void destroy() {
        gdxFont = null;
        text = null;
        alignmentWidth = null;
        alignmentHeight = null;
    }
}
