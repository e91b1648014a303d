/*
 * Common type for dialog parts, each exposing one value of type T.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public interface DialogElement<T> {
	T getElement();
}
