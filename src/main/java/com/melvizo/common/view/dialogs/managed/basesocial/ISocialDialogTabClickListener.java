/*
 * Callback that receives a String message for a tab click.
 */
package com.melvizo.common.view.dialogs.managed.basesocial;

public interface ISocialDialogTabClickListener {

    void tabClicked(final String msg);
}
