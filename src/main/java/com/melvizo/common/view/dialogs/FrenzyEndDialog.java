/*
 * A non-cancelable dialog that shows the frenzy bonus, built by ManagedDialog from
 * frenzy_ends_dialog_layout. Continue simply dismisses. The post button is shown only for social
 * data; it first reports POST_FRENZY with the bonus and then dismisses. Each dismissal reports
 * UPDATE_XP with the bonus, so posting yields two results in that order.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.sfs.FrenzyEndsData;

public class FrenzyEndDialog extends ManagedDialog
{
	private FrenzyEndsData frenzyEndsData;

	public FrenzyEndDialog(final Activity activity, final OnDialogResultListener dialogResultListener, final FrenzyEndsData frenzyEndsData)
	{
		super(activity, dialogResultListener, "frenzy_ends_dialog_layout");

		this.frenzyEndsData = frenzyEndsData;

		final Context context = activity.getApplicationContext();

		CommonButton continueButton = (CommonButton) findViewById("frenzyEndsDialogContinueButton");
		continueButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		CommonButton postButton = (CommonButton) findViewById("frenzyEndsDialogPostButton");
		// GONE rather than INVISIBLE, so the hidden button takes no space.
		postButton.setVisibility(frenzyEndsData.isSocial() ? View.VISIBLE : View.GONE);
		postButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reported before dismiss, so the listener receives the post before the UPDATE_XP
				// sent from onDismiss.
				dialogResultListener.onResult(eDialogsActions.POST_FRENZY, frenzyEndsData.getBonus());

				FrenzyEndDialog.this.dismiss();
			}
		});

		CommonTextView textViewWon = (CommonTextView) findViewById("frenzyEndsDialogWon");

		String wonTemplate = ResourceUtil.getString(context, "frenzy_end_bonus_won_text");
		String wonNumber = Formatter.formatNumber(frenzyEndsData.getBonus()).toString();

		// The template's single format slot takes the formatted bonus text.
		textViewWon.setText(String.format(wonTemplate, wonNumber));

		// Back presses cannot close the dialog, so closing goes through one of the two buttons.
		setCancelable(false);
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface)
	{
		// Reads frenzyEndsData, which recycle clears, so this must run before recycle.
		dialogResultListener.onResult(eDialogsActions.UPDATE_XP, frenzyEndsData.getBonus());

		super.onDismiss(dialogInterface);
	}

	@Override
	public void recycle()
	{
		frenzyEndsData = null;
		super.recycle();
	}
}
