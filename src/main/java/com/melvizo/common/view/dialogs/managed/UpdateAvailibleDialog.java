/*
 * Offers an app update. Cancel just dismisses; Update sends UPDATE_AVAILABLE with no payload and
 * then dismisses. The constructor takes an Activity and passes it on as the dialog's context.
 */
package com.melvizo.common.view.dialogs.managed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class UpdateAvailibleDialog extends ManagedDialog implements DialogInterface.OnDismissListener {
    

    public UpdateAvailibleDialog(Activity activity, OnDialogResultListener dialogResultListener) {
        
        super(activity, dialogResultListener, "update_availible_dialog_layout");
        // Registers this dialog as its dismiss listener, so dismissals reach the inherited
        // onDismiss.
        setOnDismissListener(this);
        ((CommonButton)findViewById("updateDialogCancelButton")).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Qualified with the outer class because the call is made inside the anonymous
                // listener.
                UpdateAvailibleDialog.this.dismiss();
                
            }
        });
        ((CommonButton)findViewById("updateDialogUpdateButton")).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Sent before dismissing, so the listener is called while the dialog is still
                // showing.
                dialogResultListener.onResult(eDialogsActions.UPDATE_AVAILABLE, null);
                UpdateAvailibleDialog.this.dismiss();
            }
        });
    }

}
