package com.melvizo.common.view.dialogs.unmanaged;

/**
 * Dismiss dialog listener.
 * 
 */
public interface IDismissDialogListener {
    /**
     * Called once the dialog has been dismissed, so the owner can react to the closed dialog.
     */
    void dismissed();
}
