/*
 * Turns poker analytics actions into Google Analytics hit maps for the shared analytics manager;
 * unhandled actions return null.
 */
package com.melvizo.texasholdempoker.utils.analytics.resolver;

import com.melvizo.common.utils.analytics.managers.GoogleAnalyticsManager;
import com.melvizo.common.vo.AnalyticsVO;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class PokerResolver implements GoogleAnalyticsManager.GameResolver {

    @Override
    public Map<String, String> track(String action, AnalyticsVO eventVO, Tracker tracker) {
        switch (action) {
            // Join events carry the join type from the event data as the label.
            case "ga_join_game":
                return new HitBuilders.EventBuilder("Application Flow", "Join Room")
                        .setLabel(eventVO.getString("join_game_type"))
                        .build();
            case "ga_game_displayed":
                // The screen name is set on the tracker before the view hit is built, and the room
                // name goes into custom dimension 3.
                tracker.setScreenName("Room");
                return new HitBuilders.AppViewBuilder().setCustomDimension(3, eventVO.getString("room_name")).build();
            default:
                return null;
        }
    }
}
