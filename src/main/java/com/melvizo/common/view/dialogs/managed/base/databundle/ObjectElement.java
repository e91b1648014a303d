/*
 * Holds any object, including null, as a DialogElement and returns it as given.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public class ObjectElement implements DialogElement<Object> {

    private Object element;

    public ObjectElement(Object element) {
        this.element = element;
    }

    @Override
    public Object getElement() {
        return element;
    }
}
