/*
 * Shows a newly earned achievement with its image, title and level, and offers a continue button
 * plus an optional post button. All values are read once from the data object. Continue only
 * dismisses; post builds a record of the achievement id and level, sends it to the result
 * listener, and then dismisses.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.unmanaged.achievements.AchievementsItemLevelView;
import com.melvizo.common.vo.AchievementInfo;

/**
 * Dialog to reveal new achievement
 *
 */
public class NewAchievementDialog extends ManagedDialog {
    

    public NewAchievementDialog(Context context, OnDialogResultListener dialogResultListener, final NewAchievementData achievementData) {
        super(context, dialogResultListener, "achievement_dialog_layout");
        // Declared final so the post button's click handler can capture them.
        final AchievementInfo achievementInfo = achievementData.getAchievementInfo();
        final int level = achievementData.getAchievementLevel();
        // Only controls visibility; the post handler is attached either way.
        boolean shouldPost = achievementData.isSocial();
        ((ImageView)findViewById("achievementDialogImage")).setImageResource(achievementInfo.getImageId());
        CommonTextView achievementTextView = (CommonTextView)findViewById("achievementDialogText");
        achievementTextView.setText(achievementInfo.getTitle());
        AchievementsItemLevelView achievementsItemLevelView = (AchievementsItemLevelView)findViewById("achievementDialogLevelView");
        // Level value passes straight from the data object to the level view.
        achievementsItemLevelView.setLevel(level);
        ((CommonButton)findViewById("achievementDialogContinueButton")).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                dismiss();
                
            }
        });
        CommonButton socialButton = (CommonButton)findViewById("achievementDialogPostButton");
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        socialButton.setVisibility(shouldPost ? View.VISIBLE : View.GONE);
        socialButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Built on each click from the captured id and level, so every post click sends a
                // new object.
                UserAchievement achievement = new UserAchievement();
                achievement.setLevel(level);
                achievement.setAchievementId(achievementInfo.getId());
                // This is the constructor argument, which shadows any inherited field of the same
                // name. The result is sent before the dismissal.
                dialogResultListener.onResult(eDialogsActions.POST_ACHIEVEMENT, achievement);
                dismiss();
            }
        });
    }
}
