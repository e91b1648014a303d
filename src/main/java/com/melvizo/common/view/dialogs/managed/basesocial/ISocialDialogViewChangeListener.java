/*
 * Receives BaseSocialDialog tab changes: leftTabClicked for the first tab, rightTabClicked for the
 * second.
 */
package com.melvizo.common.view.dialogs.managed.basesocial;

public interface ISocialDialogViewChangeListener {

    void leftTabClicked();

    void rightTabClicked();

}
