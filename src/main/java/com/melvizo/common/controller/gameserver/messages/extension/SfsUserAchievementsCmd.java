/*
 * Parses a flat string message of achievement id and level pairs into an ordered map and
 * broadcasts it as "user_achievements".
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.ErrorUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SfsUserAchievementsCmd extends SfsStringExtensionBaseCmd {

    private static final String TAG = SfsUserAchievementsCmd.class.getSimpleName();

    private static final String CMD = "sfs_user_achievements";

    private static final int START_DATA_OFFSET = 2;
    // Fields per achievement: id and level
    private static final int USER_DATA_LENGTH = 2;

    @Override
    public void handleData(String[] data) {

        // A length of 2 or 3 passes this check and yields an empty map, which is still sent.
        if (data.length < USER_DATA_LENGTH) {
            ErrorUtils.throwException(TAG, "sstruct data error");
            return;
        }

        sendNotification("user_achievements", parseUserAchievements(data));
    }

    private Map<Integer, Integer> parseUserAchievements(final String[] data) {

        // A LinkedHashMap keeps message order; a repeated id keeps its first position but takes
        // the last level.
        final Map<Integer, Integer> userAchvList = new LinkedHashMap<Integer, Integer>();

        // Integer division drops a trailing unpaired field: length 7 gives (7 - 2) / 2 = 2 pairs,
        // read at indices 2-3 and 4-5, leaving index 6 unread.
        final int numUserAchv = (data.length - START_DATA_OFFSET) / USER_DATA_LENGTH;

        for (int i = 0; i < numUserAchv; i++) {
            int pos = START_DATA_OFFSET + i * USER_DATA_LENGTH;
            int achievementId = Integer.valueOf(data[pos]);
            int achievementLvl = Integer.valueOf(data[pos + 1]);
            userAchvList.put(achievementId, achievementLvl);
        }
        return userAchvList;
    }
}
