/*
 * Tracks whether a libGDX dialog held as the view component is open, without the queue that
 * GdxDialogsMediator uses. Subclasses call setDialogOpen after showing the dialog. The flag clears
 * on closeDialog, or when the dialog reports FETCH_NEW_DIALOG through the listener attached in the
 * constructor.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.view.components.libgdx.widgets.base.GdxManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

public class UnmanaggedGdxDialogMediator extends CommonBaseGdxMediator {

    private boolean isDialogOpen = false;

	public UnmanaggedGdxDialogMediator(String mediatorName, IDestroyableView view) {
		super(mediatorName, view);
        // The view must be a GdxManagedDialog or null; gdxDialogResultListener is already set here
        // because field initializers run right after super().
        GdxManagedDialog dialog = (GdxManagedDialog) getViewComponent();
        if (dialog != null) {
            dialog.setOnDialogResultListener(gdxDialogResultListener);
        }
	}

    public boolean isDialogOpen() {
        return isDialogOpen;
    }

    public void closeDialog() {
        // The flag is cleared before dismissing, and even when there is no view.
        isDialogOpen = false;
        GdxManagedDialog dialog = (GdxManagedDialog) getViewComponent();
        if (dialog != null) {
            dialog.dissmiss();
        }
    }

    private OnGdxDialogResultListener gdxDialogResultListener = new OnGdxDialogResultListener() {
        @Override
        public void onResult(Enum<?> res, Object data) {
            // Other result values leave the open flag unchanged.
            if (res instanceof GdxDialogsMediator.eGdxDialogsActions) {
                final GdxDialogsMediator.eGdxDialogsActions actions =
                        (GdxDialogsMediator.eGdxDialogsActions)res;

                if (GdxDialogsMediator.eGdxDialogsActions.FETCH_NEW_DIALOG.equals(actions)) {
                    isDialogOpen = false;
                }
            }
        }
    };

    public void setDialogOpen() {
        this.isDialogOpen = true;
    }
}
