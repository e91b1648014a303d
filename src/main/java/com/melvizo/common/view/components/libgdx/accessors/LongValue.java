/*
 * A mutable long box with its start value set in the constructor; setValue changes it in place for
 * every holder.
 */
package com.melvizo.common.view.components.libgdx.accessors;

/**
 * A long that LongAccessor tweens.
 */
public class LongValue {
    private long value;

    public LongValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
