/*
 * Callback that receives a selection as an integer offset.
 */
package com.melvizo.common.view.components.libgdx;

public interface ICardListener {
    public void select(int offset);
}
