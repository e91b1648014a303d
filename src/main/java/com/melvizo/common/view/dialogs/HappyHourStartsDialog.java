/*
 * Builds the happy hour start notice from happyhour_starts_dialog_layout. OK only dismisses, and
 * this class itself sends no result to the listener.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.HappyHourDialogData;

/**
 * HappyHour Starts dialog
 *
 */
public class HappyHourStartsDialog extends ManagedDialog
{

	public HappyHourStartsDialog(Activity activity, OnDialogResultListener dialogResultListener, HappyHourDialogData happyHourDialogData)
	{
		super(activity, dialogResultListener, "happyhour_starts_dialog_layout");

		CommonButton okButton = (CommonButton) findViewById("happyHourStartsDialogOKButton");
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		// The application context is enough here, since it only resolves string resources.
		Context context = activity.getApplicationContext();

		CommonTextView dialogText1 = (CommonTextView) findViewById("happyHourStartsDialogText1");
		String tempText1 = ResourceUtil.getString(context, "happyhour_starts_text_line_1");
		// The percent is passed straight as a format argument, so line one's template needs a slot
		// that fits its type.
		dialogText1.setText(String.format(tempText1, happyHourDialogData.getPercent()));

		CommonTextView dialogText2 = (CommonTextView) findViewById("happyHourStartsDialogText2");
		String tempText2 = ResourceUtil.getString(context, "happyhour_starts_text_line_2");
		// The end time is first turned into friendly text, then placed into line two's single
		// template slot.
		dialogText2.setText(String.format(tempText2, Formatter.friendlyTimeFormat(context, happyHourDialogData.getEndTime(),true).toString()));
	}
}
