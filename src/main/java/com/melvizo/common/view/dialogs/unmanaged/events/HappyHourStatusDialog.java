package com.melvizo.common.view.dialogs.unmanaged.events;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.HappyHourDialogData;

/**
 * Shows a happy-hour status in three text lines: the percent passed straight into the first
 * template, the friendly end time, and the win amount formatted as cash. The OK button dismisses
 * the dialog. The result listener is signalled from onDismiss rather than from a dismiss override,
 * and the context is kept as given, not swapped for the application context.
 */
public class HappyHourStatusDialog extends BaseDialog {
    private Context context;
    private OnDialogResultListener dialogResultListener;
    
    public HappyHourStatusDialog(Context context, OnDialogResultListener dialogResultListener) {
        super(context, "ExtendedDialog", "happyhour_status_dialog_layout");
        this.context = context;
        this.dialogResultListener = dialogResultListener;
        CommonButton okButton = (CommonButton) findViewById("happyHourStatusDialogOKButton");
        okButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
                dismiss();              
            }
        });
    }
    
    public void setData(HappyHourDialogData data) {
        TextView text1 = (TextView) findViewById("happyHourStatusDialogText1");
        TextView text2 = (TextView) findViewById("happyHourStatusDialogText2");
        TextView text3 = (TextView) findViewById("happyHourStatusDialogText3");
        // The percent goes into the template unchanged, so the template's format specifier must
        // match the type getPercent returns, or String.format throws.
        text1.setText(String.format(ResourceUtil.getString(context, "happyhour_status_text_line_1"), data.getPercent()));
        text2.setText(String.format(ResourceUtil.getString(context, "happyhour_status_text_line_2"), Formatter.friendlyTimeFormat(context, data.getEndTime(), true).toString()));
        // Cash formatting here, where the frenzy dialog uses plain number formatting for its win
        // amount.
        text3.setText(String.format(ResourceUtil.getString(context, "happyhour_status_text_line_3"), Formatter.formatCash(data.getWinAmount()).toString()));
    }
    
    
    /**
     * The listener gets nulls before the base handling runs, so it hears only that the dialog
     * closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != dialogResultListener)
        {
            dialogResultListener.onResult(null, null);
        }
        
        super.onDismiss(dialog);
    }
}
