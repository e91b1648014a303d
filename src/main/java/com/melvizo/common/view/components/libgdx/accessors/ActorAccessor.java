/*
 * Lets the tween engine read and write an Actor's position, scale, rotation or opacity, selected
 * by the tween type id.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {

    /**
     * Tween type ids that are passed to Tween calls. POSITION_XY and SCALE_XY carry two values,
     * and ROTATION and OPACITY carry one.
     */
    public static final int POSITION_XY = 1;
    public static final int SCALE_XY = 2;
    public static final int ROTATION = 3;
    public static final int OPACITY = 4;

    /**
     * Writes the current values into returnValues and returns how many it wrote. An unknown type
     * returns -1.
     */
    public int getValues(final Actor target, final int tweenType, final float[] returnValues) {

        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case SCALE_XY:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case OPACITY:
                // Opacity is the alpha of the actor's colour, normally 0 to 1.
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                return -1;
        }

    }

    public void setValues(final Actor target, final int tweenType, final float[] newValues) {

        switch (tweenType) {
            case POSITION_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case OPACITY:
                final Color c = target.getColor();
                // Keeps red, green and blue, and replaces only alpha.
                target.setColor(c.r, c.g, c.b, newValues[0]);
                break;
        }

    }
}
