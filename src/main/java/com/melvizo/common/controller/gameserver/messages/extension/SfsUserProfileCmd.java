/*
 * Maps a JSON user profile onto UserProfileExtraDataVO through parseBaseUserProfile; handleData
 * itself does nothing with the data.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.vo.UserProfileExtraDataVO;

import org.json.JSONObject;

public class SfsUserProfileCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_user_profile";
    private static final String TAG = SfsUserProfileCmd.class.getSimpleName();

    @Override
    public void handleData(JSONObject data) {
        // Not implemented
    }

    /**
     * Each statistic comes from one short key, and the opt getters give 0 for a missing or
     * non-numeric key. A partial profile therefore still produces a full VO; for example, a body
     * holding only "bj": 4 gives four blackjacks and 0 for every other field. Being protected, it
     * can be called from subclasses.
     */
    protected UserProfileExtraDataVO parseBaseUserProfile(JSONObject data) {
        final UserProfileExtraDataVO userPrfileVo = new UserProfileExtraDataVO();
        userPrfileVo.setRoyalFlushes(data.optInt("rflush"));
        userPrfileVo.setHighestWin(data.optLong("hwin"));
        userPrfileVo.setFriends(data.optInt("friends"));
        userPrfileVo.setBlackJacks(data.optInt("bj"));
        userPrfileVo.setMostCoins(data.optLong("mc"));
        userPrfileVo.setItems(data.optInt("item"));
        userPrfileVo.setBingos(data.optInt("bingos"));
        userPrfileVo.setJackpots(data.optInt("jackpots"));
        return userPrfileVo;
    }

}
