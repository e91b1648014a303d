/*
 * Lets the tween engine fade a NinePatch by reading and writing the alpha of its colour.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchAccessor implements TweenAccessor<NinePatch> {
    /**
     * Uses the same id as ActorAccessor.OPACITY, so both kinds of target can share one tween type
     * value.
     */
    public static final int OPACITY  = 4;

    @Override
    public int getValues(final NinePatch target, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case OPACITY:
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(final NinePatch target, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case OPACITY:
                // Keeps red, green and blue, sets alpha to the tweened value, then passes the
                // colour back through setColor.
                final Color c = target.getColor();
                c.set(c.r, c.g, c.b, newValues[0]);
                target.setColor(c);
                break;
        }
    }
}
