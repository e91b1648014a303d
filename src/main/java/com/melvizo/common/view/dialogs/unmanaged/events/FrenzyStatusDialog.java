package com.melvizo.common.view.dialogs.unmanaged.events;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.FrenzyDialogData;

/**
 * Shows the status of a multiplier event. The constructor wires the OK button to dismiss. setData
 * fills three text lines from string templates, picking a named wording for common factors. The
 * dismiss override then signals the result listener with null arguments. setData can run any time
 * after construction, because it looks up its views on each call.
 */
public class FrenzyStatusDialog extends BaseDialog {
	private Context			context;
	private OnDialogResultListener	dialogResultListener;
	
	public FrenzyStatusDialog(Activity activity, OnDialogResultListener dialogResultListener) {
		super(activity, "ExtendedDialog", "frenzy_status_dialog_layout");
		this.dialogResultListener = dialogResultListener;
		// The application context is kept for the string lookups and time formatting in setData.
		this.context = activity.getApplicationContext();
		CommonButton okButton = (CommonButton) findViewById("frenzyStatusDialogOKButton");
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
	}
	
	public void setData(FrenzyDialogData data) {
		TextView text1 = (TextView) findViewById("frenzyStatusDialogText1");
		TextView text2 = (TextView) findViewById("frenzyStatusDialogText2");
		TextView text3 = (TextView) findViewById("frenzyStatusDialogText3");
		String factorText = "";
		// Factors 2, 3 and 4 get their own strings. Any other value, including 0, 1 or a negative,
		// goes into frenzy_default_text as a number: a factor of 5 fills that template with 5.
		switch (data.getMultiplyFactor()) {
		case 2:
			factorText = ResourceUtil.getString(context, "frenzy_double_text");
			break;
		case 3:
			factorText = ResourceUtil.getString(context, "frenzy_triple_text");
			break;
		case 4:
			factorText = ResourceUtil.getString(context, "frenzy_quad_text");
			break;	
		default:
			factorText = String.format(ResourceUtil.getString(context, "frenzy_default_text"), data.getMultiplyFactor());
			break;
		}
		// Each line template takes one argument: the factor wording, the friendly end time, then
		// the formatted win amount.
		text1.setText(String.format(ResourceUtil.getString(context, "frenzy_status_text_line_1"), factorText));
		text2.setText(String.format(ResourceUtil.getString(context, "frenzy_status_text_line_2"), Formatter.friendlyTimeFormat(context, data.getEndTime(), true).toString()));
		text3.setText(String.format(ResourceUtil.getString(context, "frenzy_status_text_line_3"), Formatter.formatNumber(data.getWinAmount()).toString()));
	}
	
	/**
	 * The listener is called after the base dismiss, with nulls, so it gets only the signal and no
	 * data. The OK button reaches this through its click handler.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (null != dialogResultListener)
		{
			dialogResultListener.onResult(null, null);
		}		
	}
}
