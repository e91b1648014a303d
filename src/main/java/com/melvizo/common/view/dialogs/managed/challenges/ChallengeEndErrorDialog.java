/*
 * Standalone end dialog that reuses the single challenge layout without any challenge data,
 * putting the end title and both no-win texts into the title, row title and row description and
 * showing a fixed challenge image. Only the OK button is wired here, and it just dismisses; this
 * class does not override onDismiss, so it sends no CHALLENGE_DISMISS result.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;

public class ChallengeEndErrorDialog extends ManagedDialog {

    private static final String TAG = "ChallengeEndErrorDialog";

    public ChallengeEndErrorDialog(final Activity activity, final OnDialogResultListener dialogResultListener) {
        super(activity, dialogResultListener, "challenge_dialog_single_layout");
        Context c = activity.getApplicationContext();
        TextView dialogTitle = (TextView) findViewById("challengeDialogTitle");
        dialogTitle.setText(ResourceUtil.getString(c, "challenge_end_title"));

        // Writes into the single-row title view, not challengeSubTitle1.
        TextView subtitle1 = (TextView) findViewById("challengeSingleRowTitle");
        subtitle1.setText(ResourceUtil.getString(c, "challenge_end_no_win_text1"));

        // The second no-win text goes into the row description view.
        TextView subtitle2 = (TextView) findViewById("challengeSingleRowItemDescription");
        subtitle2.setText(ResourceUtil.getString(c, "challenge_end_no_win_text2"));

        AchievementsChallengeImageView eventSingleRowImageView = (AchievementsChallengeImageView) findViewById("challengeSingleRowImageView");
        eventSingleRowImageView.setImage(ResourceUtil.getDrawable(c, "events_challenge"));

        ((CommonButton) findViewById("challengeStartsDialogOKButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
