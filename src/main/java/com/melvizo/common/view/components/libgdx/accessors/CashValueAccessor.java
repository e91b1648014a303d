/*
 * Lets the tween engine animate a CashValue's money amount, so a displayed sum can count from one
 * figure to another.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.melvizo.common.view.components.libgdx.topbar.CashValue;

public class CashValueAccessor implements TweenAccessor<CashValue> {
    private static final String TAG = CashValueAccessor.class.getSimpleName();

    /**
     * The id is 2 even though this accessor has only one type.
     */
    public static final int STRING = 2;

    /**
     * The long money value passes through a float. Amounts above 16,777,216 may lose their low
     * digits while tweening.
     */
    public int getValues(final CashValue target, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case STRING:
                returnValues[0] = target.getMoney();
                return 1;

            default:
                return -1;
        }
    }

    public void setValues(final CashValue target, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case STRING:
                // The cast truncates toward zero, so 1234.9 becomes 1234.
                target.setMoney((long) newValues[0]);
                break;
        }
    }

}
