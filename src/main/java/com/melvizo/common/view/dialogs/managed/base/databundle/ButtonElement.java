/*
 * Drawable element that also carries the dialog action a button triggers; every constructor that
 * omits the action uses eDialogsActions.NO_ACTION.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class ButtonElement extends DrawableElement {

    private final eDialogsActions actionId;

    public ButtonElement() {
        this(eDialogsActions.NO_ACTION);
    }

    /**
     * This constructor implicitly calls the no-argument DrawableElement constructor, so its
     * drawable value is Integer.MIN_VALUE.
     */
    public ButtonElement(eDialogsActions actionId) {
        this.actionId = actionId;
    }

    public ButtonElement(int element) {
        this(element, eDialogsActions.NO_ACTION);
    }

    public ButtonElement(int element, eDialogsActions actionId) {
        super(element);
        this.actionId = actionId;
    }

    public eDialogsActions getActionId() {
        return actionId;
    }
}
