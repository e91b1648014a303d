/*
 * Builds the logged-in user's GameUserVO from a successful login message and installs it in
 * GameUserProxy. Numeric fields arrive as strings and are parsed one by one, and the "achList"
 * object is filtered against the achievement catalog by getUserAchievements. Once the proxy holds
 * the new data, the current available money is sent as a "funnel_analytics" notification of type
 * "ga_enter_coins".
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.annotation.SuppressLint;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsXmlExtensionBaseCmd;
import com.melvizo.common.model.AchievementsProxy;
import com.melvizo.common.model.AchievementsRemoteProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AchievementsVO;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.GameUserVO;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import java.util.HashMap;
import java.util.Map;

public class SfsLoginOkCmd extends SfsXmlExtensionBaseCmd {

    private static final String CMD = "sfs_login_ok";
    private static final String TAG = SfsLoginOkCmd.class.getSimpleName();

    public void handleData(SFSObject dataObject) {

        // Retrieved first because its achievement list is the local fallback used when "achList"
        // is filtered.
        final AchievementsProxy achEventsProxy = (AchievementsProxy) getFacade()
                .retrieveProxy("achievements_proxy");

        GameUserVO gameUserVO = new GameUserVO();

        // Integer.parseInt and Long.parseLong throw NumberFormatException on a non-numeric field,
        // which stops the login handling before the proxy is updated.
        gameUserVO.setId(Integer.parseInt(dataObject.getString("id")));

        gameUserVO.setCid(dataObject.getString("name"));
        gameUserVO.setFullName(dataObject.getString("FullName"));

        gameUserVO.setAvailibleMoneyCents(Long.parseLong(dataObject.getString("availableMoney")));
        gameUserVO.setExperience(Long.parseLong(dataObject.getString("exp")));
        gameUserVO.setAchievements(getUserAchievements(dataObject.getObj("achList"),
                achEventsProxy.getAchievements()));
        gameUserVO.setTimeRemainForScratch(Integer.parseInt(dataObject.getString("t")));

        gameUserVO.setCustomerLevel(Integer.parseInt(dataObject.getString("custlevel")));
        gameUserVO.setLastRoom(Integer.parseInt(dataObject.getString("lastRoom")));

        Logging.i(TAG, "money " + gameUserVO.getAvailibleMoneyCents());

        final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy(
                "game_user_proxy");
        // This must come before the analytics step, which reads the money back from the proxy
        // rather than from gameUserVO.
        gameUserProxy.setData(gameUserVO);

        final AnalyticsVO coinsSubmitAnalyticsVO = new AnalyticsVO.Builder().set("coins",
                gameUserProxy.getCurrentAvailableMoney()).build();
        sendNotification("funnel_analytics", coinsSubmitAnalyticsVO,
                "ga_enter_coins");
    }

    
    /**
     * @return Map<Integer, Integer>  Key - achievement id, value - achievement
     *         level.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> getUserAchievements(final SFSObject object, AchievementsVO achListVO) {

        // Each entry of object is an SFSObject holding achId and achLevel. An entry is kept when
        // the remote proxy knows the id in game scope, or, while the remote proxy has no data,
        // when the local list finds it. For example, an entry with achId 7 and achLevel 3 yields 7
        // -> 3 if either test passes; if both pass, the same pair is simply written twice.
        final AchievementsRemoteProxy achievementsRemoteProxy = (AchievementsRemoteProxy) getFacade()
                .retrieveProxy("ach_remote_proxy");

        final Map<Integer, Integer> userAchList = new HashMap<Integer, Integer>();

        // A null "achList" gives an empty map.
        if (object != null) {
            for (Object key : object.keySet()) {
                if (key instanceof String) {

                    SFSObject achObj = object.getObj((String) key);

                    final int achId = (int) achObj.getNumber("achId");
                    final int achLvl = (int) achObj.getNumber("achLevel");

                    if (achievementsRemoteProxy.doesAchievementExistInGameScope(achId)) {
                        userAchList.put(achId, achLvl);
                    }

                    // when the remote achievements are missing, fall back to
                    // the local achievement list:
                    if (!achievementsRemoteProxy.hasData() && achListVO.findById(achId) != null) {
                        userAchList.put(achId, achLvl);
                    }

                } else {
                    // The first key that is not a String ends the scan, and only the pairs
                    // gathered so far are returned.
                    return userAchList;
                }
            }
        }

        return userAchList;
    }

    @SuppressWarnings("unused")
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> parseInventory(final SFSObject dataObj) {
        return new HashMap<Integer, Integer>();
    }

    @SuppressWarnings("unused")
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> parseDisplayedItems(final SFSObject dataObj) {
        return new HashMap<Integer, Integer>();
    }
}
