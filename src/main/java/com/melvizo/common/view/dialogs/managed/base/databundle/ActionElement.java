/*
 * Wraps one eDialogsActions value as a DialogElement, so a dialog action can be stored in a
 * DialogDataBundle and read back unchanged.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class ActionElement implements DialogElement<eDialogsActions> {

    private eDialogsActions eDialogsActions;

    public ActionElement(eDialogsActions actionId) {
        this.eDialogsActions = actionId;
    }

    @Override
    public eDialogsActions getElement() {
        return eDialogsActions;
    }
}
