/*
 * Lets the tween engine animate a LongValue through one float channel.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

public class LongAccessor implements TweenAccessor<LongValue> {
    public static final int NUMBER = 1;

    /**
     * Values above 16,777,216 may lose their low digits once they are stored in the float array.
     */
    public int getValues(final LongValue target, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case NUMBER:
                returnValues[0] = target.getValue();
                return 1;

            default:
                return -1;
        }
    }

    public void setValues(final LongValue target, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case NUMBER:
                // The cast truncates toward zero, so 99.7 becomes 99.
                target.setValue((long) newValues[0]);
                break;
        }
    }
}
