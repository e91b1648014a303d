/*
 * Builds the frenzy start dialog from frenzy_starts_dialog_layout. OK just dismisses. Line one
 * names the multiplier, and line two shows the end time through Formatter.friendlyTimeFormat. It
 * reports no result and does not call setCancelable.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.FrenzyDialogData;

/**
 * Frenzy starts dialog
 * 
 */
public class FrenzyStartsDialog extends ManagedDialog
{

	public FrenzyStartsDialog(Activity activity, OnDialogResultListener dialogResultListener, FrenzyDialogData frenzyDialogData)
	{
		super(activity, dialogResultListener, "frenzy_starts_dialog_layout");

		View okButton = findViewById("frenzyStartsDialogOKButton");
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		Context context = activity.getApplicationContext();

		String frenzyText = "";
		// Factors 2, 3 and 4 each map to a fixed string. Any other factor, for example 5, is
		// inserted into the frenzy_default_text template, so that template needs one slot that
		// accepts an int.
		switch (frenzyDialogData.getMultiplyFactor())
		{
			case 2:
				frenzyText = ResourceUtil.getString(context, "frenzy_double_text");
				break;
			case 3:
				frenzyText = ResourceUtil.getString(context, "frenzy_triple_text");
				break;
			case 4:
				frenzyText = ResourceUtil.getString(context, "frenzy_quad_text");
				break;
			default:
				String template = ResourceUtil.getString(context, "frenzy_default_text");
				frenzyText = String.format(template, frenzyDialogData.getMultiplyFactor());
				break;
		}

		CommonTextView dialogText1 = (CommonTextView) findViewById("frenzyStartsDialogText1");
		String tempText1 = ResourceUtil.getString(context, "frenzy_starts_text_line_1");
		// Line one's template takes the chosen multiplier text as its one argument.
		dialogText1.setText(String.format(tempText1, frenzyText));

		CommonTextView dialogText2 = (CommonTextView) findViewById("frenzyStartsDialogText2");
		String tempText2 = ResourceUtil.getString(context, "frenzy_starts_text_line_2");
		// The end time is turned into friendly text first, then placed into line two's single
		// slot.
		dialogText2.setText(String.format(tempText2, Formatter.friendlyTimeFormat(context, frenzyDialogData.getEndTime(),true).toString()));
	}
}
