/*
 * Shows the result of collecting gifts: the total money awarded, plus one of two comments. The
 * comment depends on whether every gift was accepted. When not all were, a formatted text with the
 * time and count limits is shown instead of the plain comment. Dismissing the dialog, for example
 * with the OK button, reports the total to the result listener as a cash update.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;

public class GiftsCollectDialog extends ManagedDialog
{
	@SuppressWarnings("unused")
	private static final String TAG = GiftsCollectDialog.class.getSimpleName();
	
	/**
	 * Chosen by comparing total gifts with accepted gifts; the mode only picks which comment view
	 * is visible.
	 */
	public static final int MODE_NOT_ALL_ACCEPTED = 0;
	public static final int MODE_ALL_ACCEPTED = 1;
	
	// ***** Variables *****
	int totalBonusAmount;

	public GiftsCollectDialog(Context context, AcceptedGiftsDataVO data, OnDialogResultListener listener)
	{
		super(context, listener, "dialog_gifts_collected_layout");
		
		CommonTextView commonTextViewExtraComment = (CommonTextView) findViewById("dialogGiftsExtraComment");
		CommonTextView commonTextViewComment = (CommonTextView) findViewById("dialogGiftsComment");		
		CommonTextView commonTextView = (CommonTextView) findViewById("dialogGiftsDynamicText");
		
		int mode;
		
		// Kept in a field because onDismiss sends it after construction.
		totalBonusAmount = data.getTotalMoneyAmount();
				
		commonTextView.setText(Formatter.formatCash(totalBonusAmount).toString());
		
		if(data.getTotalNumOfGifts() != data.getTotalAcceptedGifts())
		{
			mode = MODE_NOT_ALL_ACCEPTED;
		}
		else
		{
			mode = MODE_ALL_ACCEPTED;
		}
				
		switch(mode)
		{
			case MODE_NOT_ALL_ACCEPTED:
				// The time limit is divided by 3600 with integer division, so 86400 shows as 24
				// and 5400 as 1. The gift limit is the second format argument.
				commonTextViewExtraComment.setText(String.format(
				ResourceUtil.getString(getContext(),"dialog_gifts_collected_text_extra_comment"), data.getTotalTimeBetweenGiftsLimit()/60/60, data.getTotalGiftsLimit()));
                commonTextViewExtraComment.setVisibility(View.VISIBLE);
                commonTextViewComment.setVisibility(View.INVISIBLE);
				break;
			case MODE_ALL_ACCEPTED:
				commonTextViewComment.setVisibility(View.VISIBLE);
				commonTextViewExtraComment.setVisibility(View.INVISIBLE);
				break;
		}
		
		Button btnOK = (Button) findViewById("dialogGiftsOkButton");
		btnOK.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}
	
	/**
	 * The cash-update event is sent before the base dismiss handling.
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		dialogResultListener.onResult(eDialogsActions.GIFT_UPDATE_CASH, totalBonusAmount);
		super.onDismiss(dialog);
	}
}
