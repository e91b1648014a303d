/*
 * A challenge start dialog that reuses the base challenge dialog and fills its two subtitles from
 * localized format strings. One subtitle gets the prize and the other gets the end time as
 * rendered by the friendly time formatter.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;

public class ChallengeStartDialog extends BaseChallengeDialog {
	
	public ChallengeStartDialog(final Activity activity, final OnDialogResultListener dialogResultListener, final ChallengeDialogData challengeDialogData){
		super(activity, dialogResultListener, challengeDialogData);

		// The application context is used only to load the format strings, while the activity
		// itself goes to the time formatter.
		final Context appContext = activity.getApplicationContext();
		((TextView)findViewById("challengeSubTitle1")).setText(String.format(ResourceUtil.getString(appContext, "challenge_start_dialog_prize"), challengeDialogData.getPrize()));
		((TextView)findViewById("challengeSubTitle2")).setText(String.format(ResourceUtil.getString(appContext, "challenge_start_dialog_time"), Formatter.friendlyTimeFormat(activity, challengeDialogData.getEndTime(), true).toString()));
	}
	
}
