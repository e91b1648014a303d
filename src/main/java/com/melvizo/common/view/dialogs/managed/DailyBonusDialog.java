/*
 * Shows a daily bonus amount and reports it as claimed when the dialog closes. The amount is kept
 * in a field because the claim is sent from onDismiss rather than from the button, so the report
 * goes out on every dismissal path, including the inherited close button.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class DailyBonusDialog extends ManagedDialog {

    @SuppressWarnings("unused")
    private static final String TAG = DailyBonusDialog.class.getSimpleName();
    /**
     * Kept for onDismiss, which runs after the constructor has returned.
     */
    private long bonusAmount;

    /**
     * Create dialog showing the given bonus amount.
     *
     * @param context   Parent context.
     * @param bonusAmount Bonus amount.
     * @param result Dialog listener.
     */
    public DailyBonusDialog(Context context,long bonusAmount, OnDialogResultListener result) {
        super(context, result,"dailybonus_dialog_layout");
        this.bonusAmount=bonusAmount;
        ((CommonTextView) findViewById("dailyBonusDialogDynamicText")).setText(Formatter.formatCash(bonusAmount).toString());

        ((CommonButton)findViewById("dailyBonusDialogClaimButton")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only dismisses; the claim itself is reported by onDismiss.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dialog registers itself as its own dismiss listener, so this runs on each
        // dismissal. The result is sent before the base handling recycles the dialog.
        dialogResultListener.onResult(eDialogsActions.CLAIM_DAILY_BONUS,bonusAmount );
        super.onDismiss(dialog);
    }
}
