/*
 * Shows the happy hour payout from happyhour_ends_dialog_layout. The won line formats the bonus
 * and the total line formats the total, both through Formatter.formatCash. Continue dismisses. The
 * post button is visible only for social data; it reports POST_HAPPY_HOUR and then dismisses. Any
 * dismissal reports UPDATE_CASH with the whole HappyHourEnds object, and back presses cannot close
 * the dialog.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.sfs.HappyHourEnds;

/**
 * HappyHour Ends dialog
 * 
 */
public class HappyHourEndDialog extends ManagedDialog
{
	private HappyHourEnds happyHourEnds;

	public HappyHourEndDialog(final Activity activity, final OnDialogResultListener dialogResultListener, final HappyHourEnds happyHourEnds)
	{
		super(activity, dialogResultListener, "happyhour_ends_dialog_layout");

		this.happyHourEnds = happyHourEnds;

		final Context activityContext = activity.getApplicationContext();

		CommonButton okButton = (CommonButton) findViewById("happyHourEndsDialogContinueButton");
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				HappyHourEndDialog.this.dismiss();
			}
		});
		

		CommonButton postButton = (CommonButton) findViewById("happyHourEndsDialogPostButton");
		postButton.setVisibility(happyHourEnds.isSocial()? View.VISIBLE : View.GONE);
		postButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The posted value is the bonus divided by 100, e.g. 12300 posts as 123, whereas
				// the won text shows the undivided bonus.
				dialogResultListener.onResult(eDialogsActions.POST_HAPPY_HOUR, happyHourEnds.getBonus() / 100L);
				
				HappyHourEndDialog.this.dismiss();
			}
		});

		TextView dialogWonText = (TextView) findViewById("happyHourEndsDialogWon");
		String wonText = ResourceUtil.getString(activityContext, "happyhour_end_bonus_text");
		// The template's one slot takes the cash-formatted bonus.
		wonText = String.format(wonText, Formatter.formatCash(happyHourEnds.getBonus()).toString());
		dialogWonText.setText(wonText);

		TextView dialogTotal = (TextView) findViewById("happyHourEndsDialogTotal");
		String totalText = ResourceUtil.getString(activityContext, "happyhour_end_total_text");
		totalText = String.format(totalText, Formatter.formatCash(happyHourEnds.getTotal()).toString());
		dialogTotal.setText(totalText);
		
		setCancelable(false);
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Unlike the post action, this passes the whole data object, so the listener gets both the
		// bonus and the total. It is sent after any POST_HAPPY_HOUR from the post button.
		dialogResultListener.onResult(eDialogsActions.UPDATE_CASH, happyHourEnds);
		
		super.onDismiss(dialog);
	}
}
