/*
 * Adds a newly unlocked achievement to the game user when the message has at least nine fields and
 * the remote achievement proxy knows the id in game scope. Only the id at index 3 and the level at
 * index 5 are read. Shorter messages and unknown ids leave the user unchanged, and no notification
 * is sent either way.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.AchievementsRemoteProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.UserAchievement;

public class SfsNewAchievementsUnlockedCmd extends SfsStringExtensionBaseCmd {

    private static final String CMD = "sfs_new_achievement_unlocked";
    private static final String TAG = SfsNewAchievementsUnlockedCmd.class.getSimpleName();

    /**
     * Zero-based positions in the data array; with the length check at nine, both always fall
     * within bounds.
     */
    private static final int ACHIEVEMENT_ID_INDEX = 3;
    private static final int ACHIEVEMENT_LEVEL_INDEX = 5;

    @Override
    public void handleData(String[] data) {

        Logging.i(TAG, "new achievement");

        // Created before the checks, but handed to GameUserProxy only in the known-id branch.
        final UserAchievement userAchievementVO = new UserAchievement();

        if (data.length >= 9) {

            final AchievementsRemoteProxy achievementsRemoteProxy = (AchievementsRemoteProxy) getFacade()
                    .retrieveProxy("ach_remote_proxy");

            final int achievementId = Integer.parseInt(data[ACHIEVEMENT_ID_INDEX]);
            final int achievementLevel = Integer.parseInt(data[ACHIEVEMENT_LEVEL_INDEX]);

            if (achievementsRemoteProxy.doesAchievementExistInGameScope(achievementId)) {

                userAchievementVO.setAchievementId(achievementId);
                userAchievementVO.setLevel(achievementLevel);
                final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy(
                        "game_user_proxy");
                gameUserProxy.addAchievement(userAchievementVO);
            }

        }

    }

}
