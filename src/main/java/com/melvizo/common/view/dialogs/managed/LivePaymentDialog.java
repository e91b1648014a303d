/*
 * Tells the player about a completed purchase and reports the new cash figures when closed. Both
 * text lines fill a string resource pattern with a cash-formatted value. The back key cannot
 * cancel it, and onDismiss sends the payment data to the result listener before the base cleanup
 * runs.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

/**
 * Live payment dialog.
 */
public class LivePaymentDialog extends ManagedDialog {
    
    private LivePaymentData livePayment;

    public LivePaymentDialog(Context context, OnDialogResultListener listener, LivePaymentData livePayment) {
        super(context, listener, "live_payment_dialog_layout");
        this.livePayment = livePayment;
        context.getResources();

        CommonTextView bonusTextView = (CommonTextView)findViewById("livePaymentBonusTextView");
        // The resource pattern takes one placeholder, filled here with the cash-formatted bonus;
        // the total line below follows the same pattern.
        bonusTextView.setText(String.format(ResourceUtil.getString(context, "live_payment_dialog_purchased_text"),
                Formatter.formatCash(livePayment.getBonus()).toString()));

        CommonTextView totalTextView = (CommonTextView)findViewById("livePaymentTotalTextView");
        totalTextView.setText(String.format(ResourceUtil.getString(context, "live_payment_dialog_balance_text")
                ,Formatter.formatCash(livePayment.getTotal()).toString()));
        
        findViewById("livePaymentDialogOKButton").setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        
        // The back key no longer cancels the dialog; the OK button and the inherited close button
        // still dismiss it.
        setCancelable(false);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Must stay before super.onDismiss: that call runs recycle, which nulls livePayment, so a
        // later call would pass null.
        dialogResultListener.onResult(eDialogsActions.UPDATE_CASH, livePayment);
        super.onDismiss(dialog);
    }
    
    @Override
    public void recycle() {
        livePayment = null;
        super.recycle();
    }
}
