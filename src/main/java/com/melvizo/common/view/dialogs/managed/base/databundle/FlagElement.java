/*
 * Holds one boolean as a DialogElement; getElement boxes it, so the result is never null.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public class FlagElement implements DialogElement<Boolean> {

    private boolean element;

    public FlagElement(boolean element) {
        this.element = element;
    }

    @Override
    public Boolean getElement() {
        return element;
    }
}
