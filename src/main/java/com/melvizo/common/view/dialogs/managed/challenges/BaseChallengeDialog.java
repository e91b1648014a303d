/*
 * Challenge dialog that picks a single or multi layout from ChallengeDialogData and fills it. The
 * single layout shows the first achievement and, for END dialogs, its level; the multi layout adds
 * a code-built title and one ChallengeRow per achievement, with levels unless the type is START.
 * The close and OK buttons both dismiss, and onDismiss reports CHALLENGE_DISMISS to the result
 * listener.
 */
package com.melvizo.common.view.dialogs.managed.challenges;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.sfs.challenges.ChallengeAchievementData;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;

import java.util.ArrayList;

public abstract class BaseChallengeDialog extends ManagedDialog {

    private static final String TAG = "BaseChallengeDialog";

    public BaseChallengeDialog(Activity activity, OnDialogResultListener dialogResultListener, ChallengeDialogData challengeDialogData) {
        // The same isSingleChallenge check chooses the layout and the filler, so each filler only
        // looks up ids present in its layout.
        super(activity, dialogResultListener,
                challengeDialogData.isSingleChallenge() ? "challenge_dialog_single_layout" : "challenge_dialog_layout");

        if (challengeDialogData.isSingleChallenge()) {
            setSingleChallengeLayout(activity, challengeDialogData);
        } else {
            setMultiChallengeLayout(activity, challengeDialogData);
        }

        ((ImageButton) findViewById("closeButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((CommonButton) findViewById("challengeStartsDialogOKButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Adds the title first so it sits above the rows in the table.
     */
    private void setMultiChallengeLayout(Activity activity, ChallengeDialogData challengeDialogData) {
        Context context = activity.getApplicationContext();
        ArrayList<ChallengeAchievementData> achievements = challengeDialogData.getAchievementData();

        TextView challengeTitle = new TextView(activity);
        challengeTitle.setText(challengeDialogData.getChallengeTitle());

        // The font asset path is read from a string resource, so changing the font means changing
        // that resource.
        challengeTitle.setTypeface(Typeface.createFromAsset(activity.getAssets(), ResourceUtil.getString(context, "multiChallengeTitleFont")));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins((int) ResourceUtil.getDimensionDpSize(context, "ChallengeDialogMultiTitleMarginLeft"),
                (int) ResourceUtil.getDimensionDpSize(context, "DP3"), 0, 0);

        challengeTitle.setLayoutParams(params);
        challengeTitle.setTextColor(ResourceUtil.getColor(context, "MultiChallengeTitleColor"));
        // setTextSize(float) treats the value as sp.
        challengeTitle.setTextSize(ResourceUtil.getDimensionDpSize(context, "DialogMediumText"));

        LinearLayout table = (LinearLayout) findViewById("table");
        table.addView(challengeTitle);

        ChallengeRow challengeRowItem = null;
        for (int i = 0; i < achievements.size(); i++) {
            challengeRowItem = new ChallengeRow(activity);
            challengeRowItem.setAchievementTitle(achievements.get(i).getTitle());
            // The description is a format string filled with the total amount; for example "Win %d
            // games" with 10 becomes "Win 10 games".
            challengeRowItem.setAchievementDesc(String.format(achievements.get(i).getDescription(), achievements.get(i).getTotalAmount()));
            challengeRowItem.setAchievementImage(achievements.get(i).getImageId());

            // START dialogs show no achieved state or level; other types show the level out of 5,
            // or 0 of 5 when not achieved.
            if (!ChallengeDialogData.eChallengeDialogType.START.equals(challengeDialogData.getChallengeDialogType())) {
                boolean isAchieved = achievements.get(i).isAchieved();
                challengeRowItem.setAchieved(isAchieved);
                if (isAchieved) {
                    challengeRowItem.setAchievementLevel(achievements.get(i).getLevel(), 5);
                } else {
                    challengeRowItem.setAchievementLevel(0, 5);
                }
            }
            table.addView(challengeRowItem);
        }
    }

    private void setSingleChallengeLayout(Activity activity, ChallengeDialogData challengeDialogData) {

        // Only the first achievement is used; an empty list throws IndexOutOfBoundsException here.
        ChallengeAchievementData achievementData = challengeDialogData.getAchievementData().get(0);
        TextView title = (TextView) findViewById("challengeSingleRowTitle");
        title.setText(achievementData.getTitle());

        TextView description = (TextView) findViewById("challengeSingleRowItemDescription");
        description.setText(String.format(achievementData.getDescription(), achievementData.getTotalAmount()));

        AchievementsChallengeImageView achievementsRoomItemImageView = (AchievementsChallengeImageView) findViewById("challengeSingleRowImageView");
        achievementsRoomItemImageView.setImage(achievementData.getImageId());

        // Only END dialogs show the crown level.
        if (ChallengeDialogData.eChallengeDialogType.END.equals(challengeDialogData.getChallengeDialogType())) {
            final AchievementsRoomItemLevelView achievementRoomItemLevelView = (AchievementsRoomItemLevelView) findViewById("challengeRowLevelView");
            achievementRoomItemLevelView.setLevel(achievementData.getLevel(), 5);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports CHALLENGE_DISMISS with null data before the base dismiss handling runs.
        dialogResultListener.onResult(eDialogsActions.CHALLENGE_DISMISS, null);
        super.onDismiss(dialog);
    }
}
