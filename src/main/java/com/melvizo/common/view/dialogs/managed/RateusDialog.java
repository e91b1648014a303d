/*
 * Rate-us prompt with two buttons, each sending a different action to the result listener and then
 * dismissing. The buttons are kept in fields only so recycle can unhook their click handlers
 * before the inherited cleanup.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;

import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class RateusDialog extends ManagedDialog {

    @SuppressWarnings("unused")
    private final static String		TAG	= RateusDialog.class.getSimpleName();
    private CommonButton			cancelButton;
    private CommonButton			rateButton;

    public RateusDialog(final Context context, final OnDialogResultListener dialogResultListener) {
        super(context, dialogResultListener, "rateus_dialog_layout");

        cancelButton = (CommonButton) findViewById("rateusCancelButton");
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// The cancel button sends SUPPORT_URL with the context as payload, not a cancel
            	// action.
            	dialogResultListener.onResult(eDialogsActions.SUPPORT_URL, context);
                dismiss();
            }
        });
        rateButton = (CommonButton) findViewById("rateusRateButton");
        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No payload is needed for RATE_US.
                dialogResultListener.onResult(eDialogsActions.RATE_US, null);
                dismiss();                
            }
        });
    }

    @Override
    public void recycle() {
        // No null check: both buttons are set in the constructor, and recycle clears them.
        rateButton.setOnClickListener(null);
        rateButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        super.recycle();
    }
}
