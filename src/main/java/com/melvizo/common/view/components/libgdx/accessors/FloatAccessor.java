/*
 * Lets the tween engine animate the single float held in a FloatValue.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

public class FloatAccessor implements TweenAccessor<FloatValue> {

    public static final int NUMBER = 1;

    /**
     * Returns 1, the number of values written, for NUMBER, and -1 for any other type.
     */
    public int getValues(final FloatValue target, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case NUMBER:
                returnValues[0] = target.getValue();
                return 1;

            default:
                return -1;
        }
    }

    /**
     * Stores the interpolated float as given, with no rounding.
     */
    public void setValues(final FloatValue target, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case NUMBER:
                target.setValue(newValues[0]);
                break;
        }
    }

}
