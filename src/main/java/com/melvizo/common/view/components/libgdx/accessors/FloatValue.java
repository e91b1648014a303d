/*
 * A mutable float box; its value starts at 0 until setValue is called.
 */
package com.melvizo.common.view.components.libgdx.accessors;

/**
 * A float that FloatAccessor tweens.
 */
public class FloatValue {
    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
