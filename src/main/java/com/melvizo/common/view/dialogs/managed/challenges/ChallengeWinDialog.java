/*
 * A dialog shown after a challenge is won, which prints the per-crown prize, the crown count, the
 * bonus and the new total, and reports results to the listener. Close and continue only dismiss
 * the dialog. Post is shown only for social wins; it first reports POST_CHALLENGE with the bonus
 * and then dismisses. The dismissal handler then reports the cash update and, for one challenge
 * ID, a trophy win.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.sfs.challenges.ChallengeWinData;

public class ChallengeWinDialog extends ManagedDialog{

	private TextView bonusText;
	private TextView totalBonusText;
	private TextView totalMoneyText;
	private Button continueButton;
	private Button postButton;
	private ImageButton closeButton;
	private ChallengeWinData challengeWinData;
	/**
	 * Compared with the win data's challenge ID in onDismiss, and only a match sends
	 * CHALLENGE_TROPHY_WON.
	 */
	private final int SPIN_CHALLENGE_ID = -3;
	
	public ChallengeWinDialog(Activity activity, final OnDialogResultListener dialogResultListener, final ChallengeWinData challengeWinData) {
		super(activity, dialogResultListener, "challenge_won_dialog_layout");
		this.challengeWinData = challengeWinData;
		final Context appContext = activity.getApplicationContext();
		
		closeButton = (ImageButton)findViewById("closeButton");
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChallengeWinDialog.this.dismiss();
			}
		});
		
		continueButton = (Button)findViewById("challengeEndsDialogContinueButton");
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChallengeWinDialog.this.dismiss();
			}
		});
		
		final boolean social = challengeWinData.isScoial();
		postButton = (Button)findViewById("challengeEndsDialogPostButton");
		postButton.setVisibility(social ? View.VISIBLE : View.GONE);
		postButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogResultListener.onResult(eDialogsActions.POST_CHALLENGE, challengeWinData.getBonus());
				ChallengeWinDialog.this.dismiss();
			}
		});
		
		bonusText = (TextView)findViewById("challengeWonDialogBonus");
		// Builds text such as "<prize> x 3 " from the formatted single prize and 3 crowns; the
		// next view appends " = <bonus>", so the two views read as one equation.
		bonusText.setText(Formatter.formatCash(challengeWinData.getSinglePrize()).toString() + " x " + challengeWinData.getCrowns() + " ");
		totalBonusText = (TextView)findViewById("challengeWonDialogTotalBonus");
		totalBonusText.setText(" = " + Formatter.formatCash(challengeWinData.getBonus()).toString());
		totalMoneyText = ((TextView)findViewById("challengeEndsDialogTotal")); 
		totalMoneyText.setText(String.format(ResourceUtil.getString(appContext, "challenge_end_total_text"), Formatter.formatCash(challengeWinData.getTotal()).toString()));
	}
	
	/**
	 * Sends UPDATE_CASH with the whole win data before the trophy event and before the base
	 * handling in super runs, so the listener always sees the cash update first.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		dialogResultListener.onResult(eDialogsActions.UPDATE_CASH, challengeWinData);
		if(challengeWinData.getChallengeID() == SPIN_CHALLENGE_ID){
			dialogResultListener.onResult(eDialogsActions.CHALLENGE_TROPHY_WON, null);
		}
		super.onDismiss(dialog);
	}
}
