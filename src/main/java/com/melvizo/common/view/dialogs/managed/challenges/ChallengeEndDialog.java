/*
 * End-of-challenge dialog: after the base class builds and fills the layout, it overwrites the
 * title and both subtitles with end texts and, when the single-row image is present, shows the
 * achieved count against the challenge amount.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;

public class ChallengeEndDialog extends BaseChallengeDialog {

    private static final String TAG = "ChallengeEndDialog";

    public ChallengeEndDialog(Activity activity, OnDialogResultListener dialogResultListener, ChallengeDialogData challengeDialogData) {
        super(activity, dialogResultListener, challengeDialogData);

        // The application context is used only for resource lookups.
        Context c = activity.getApplicationContext();
        TextView dialogTitle = (TextView) findViewById("challengeDialogTitle");
        dialogTitle.setText(ResourceUtil.getString(c, "challenge_end_title"));

        TextView subtitle1 = (TextView) findViewById("challengeSubTitle1");
        subtitle1.setText(ResourceUtil.getString(c, "challenge_end_no_win_text1"));

        TextView subtitle2 = (TextView) findViewById("challengeSubTitle2");
        subtitle2.setText(ResourceUtil.getString(c, "challenge_end_no_win_text2"));

        AchievementsChallengeImageView eventSingleRowImage = (AchievementsChallengeImageView) findViewById("challengeSingleRowImageView");
        // Skips the counter when the lookup yields no view; otherwise, for example, 2 achieved of
        // 5 shows "2 / 5" in place of the shader.
        if (eventSingleRowImage != null) {
            eventSingleRowImage.setCounter(c, challengeDialogData.getCurrentAchievementsAmount(), challengeDialogData.getAmount());
        }
    }
}
