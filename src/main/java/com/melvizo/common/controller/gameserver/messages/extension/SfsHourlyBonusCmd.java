/*
 * Converts an hourly-bonus JSON reply into an HourlyBonusVO and broadcasts it as
 * "hourly_bonus_update". A reply with an "err" key carries only the error text. Otherwise the won
 * amount "tWin" and the balance "avl" are copied and the error is cleared. In both cases "next" is
 * stored as time left and written into the game user's VO before the notification goes out.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.vo.HourlyBonusVO;

import org.json.JSONObject;

public class SfsHourlyBonusCmd extends SfsJsonExtensionBaseCmd {

    private static final String TAG = SfsHourlyBonusCmd.class.getSimpleName();
    
    private static final String CMD = "sfs_hourly_bonus"; 

    @Override
    public void handleData(JSONObject data) {
        
        final GameUserProxy gameUserProxy  = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        
        final HourlyBonusVO hourlyBonusResponseVO = new HourlyBonusVO();
        
        // has() is used, so an "err" key with any value, even an empty one, selects the error
        // branch.
        if (data.has("err")) {
            final String errorkey = data.optString("err");
            hourlyBonusResponseVO.setError(errorkey);
        } else {
            final long tWin   = data.optLong("tWin");
            final long avaiMoney = data.optLong("avl");
         
            hourlyBonusResponseVO.setWinAmount(tWin);
            hourlyBonusResponseVO.setAvialableMoney(avaiMoney);
            hourlyBonusResponseVO.setError(null);
        }
        
        // optLong yields 0 when "next" is missing, and that 0 is also written to the user's VO.
        final long timeLeft = data.optLong("next");
        hourlyBonusResponseVO.setTimeLeft(timeLeft);
        gameUserProxy.getGameUserVo().setTimeRemainForScratch(hourlyBonusResponseVO.getTimeLeft());
        sendNotification("hourly_bonus_update", hourlyBonusResponseVO);
    }

}
