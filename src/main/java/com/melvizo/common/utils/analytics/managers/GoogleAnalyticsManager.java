/*
 * Sends Google Analytics hits for named app events through a Tracker. Its tracker id and a
 * GameResolver class name come from meta-data. Known "ga_" names are built here as screen views or
 * events, and any other name goes to the GameResolver, whose returned parameter map is sent as is.
 * The constructor passes setup failures to ErrorUtils and leaves fields null, and trackEvent then
 * reports an IllegalStateException instead of sending. Hits are batched locally and dispatched
 * every 60 seconds or on "ga_force_send".
 */
package com.melvizo.common.utils.analytics.managers;

import android.content.Context;

import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class GoogleAnalyticsManager implements IAnalyticsManager {
    private static final String TAG = "GoogleAnalyticsManager";
    private Tracker tracker;
    private GoogleAnalytics anals;
    /**
     * Created by reflection from the configured class name, so the class needs a public
     * no-argument constructor.
     */
    private GameResolver gameResolver;

    public GoogleAnalyticsManager(Context context, boolean debug) {
        String googleAnalsTrackerId = (String) MetaDataReader.getMetaDataValue(context, "googleAnalsTrackerId", "");
        String googleAnalsResolver = (String) MetaDataReader.getMetaDataValue(context, "googleAnalsResolver", "");
        try {
            anals = GoogleAnalytics.getInstance(context);
            if (debug) anals.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            // When ErrorUtils.isEnabled() is true, hits are built but Google Analytics does not
            // actually send them.
            anals.setDryRun(ErrorUtils.isEnabled());
            anals.setLocalDispatchPeriod(60);
            tracker = anals.newTracker(googleAnalsTrackerId);
            // An empty or unknown resolver name makes Class.forName throw, leaving gameResolver
            // null even though the tracker was built. trackEvent then refuses every event.
            gameResolver = (GameResolver) Class.forName(googleAnalsResolver).newInstance();
        } catch (Exception ex) {
            ErrorUtils.exception(ex);
        }
    }

    @Override
    public void trackEvent(String eventName, AnalyticsVO vo) {
        // All three fields must be set. If any is null, every event, including the built-in ones,
        // is reported and dropped.
        if (tracker == null || anals == null || gameResolver == null) {
            ErrorUtils.exception(new IllegalStateException("some of needed dependencies are empty: " +
                    "tracker-" + String.valueOf(tracker == null) +
                    " anals-" + String.valueOf(anals == null) +
                    " gameResolver-" + String.valueOf(gameResolver == null)));
            return;
        }

        // Java matches cases regardless of where default sits, so default runs only for names with
        // no case below.
        switch (eventName) {
            default:
                Map<String, String> uriParams = gameResolver.track(eventName, vo, tracker);
                // A null map means the resolver did not handle the event. Only names containing
                // "ga_" are logged as unhandled, so a name like "fb_purchase" is dropped without
                // any log.
                if (uriParams != null) {
                    tracker.send(uriParams);
                } else {
                    if (eventName.contains("ga_")) {
                        Logging.e(TAG, "not local handle for " + eventName);
                    }
                }
                break;
            case "ga_force_send": {
                anals.dispatchLocalHits();
                break;
            }
            case "ga_lobby_displayed": {
                // The screen name stays set on the tracker and applies to later hits until another
                // case changes it.
                tracker.setScreenName("Lobby");
                tracker.send(new HitBuilders.AppViewBuilder().build());
                break;
            }

            case "ga_billing_dialog_purchase_hit": {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase")
                        .setAction("Buy Button Hit")
                        .setLabel(vo.getString("package_coins"))
                        .setCustomDimension(2, vo.getString("package_cost"))
                        .build());
                break;
            }
            case "ga_billing_dialog_launch": {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase")
                        .setAction("Billing Dialog")
                        .setLabel(vo.getSource())
                        .build());
                break;
            }
            case "ga_billing_dialog_purchase_success": {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase")
                        .setAction("Purchase Verified")
                        .setLabel(vo.getString("package_coins"))
                        .setCustomDimension(2, vo.getString("package_cost"))
                        .build());
                break;
            }
            case "ga_social_login_start": {
                String type = vo.getString("social_type").toLowerCase();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Connection")
                        .setAction("Social Login")
                        .setCustomDimension(1, type.contains("facebook") ? "Facebook" : "Google")
                        .build());
                break;
            }
            case "ga_auth_login_start": {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Connection")
                        .setAction("Authentication")
                        .build());
                break;
            }
            case "ga_sfs_login_start": {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Connection")
                        .setAction("Game Server Login")
                        .build());

                break;
            }
            case "ga_reconnecting": {
                tracker.setScreenName("Reconnecting");
                tracker.send(new HitBuilders.AppViewBuilder().build());
                break;
            }
            case "ga_game_open": {
                // Sources other than the two listed send nothing.
                switch (vo.getSource()) {
                    case "first_launch":
                        tracker.setScreenName("Game Open");
                        tracker.send(new HitBuilders.AppViewBuilder().build());
                        break;
                    case "auto_restart":
                        tracker.setScreenName("Auto Reconnecting");
                        tracker.send(new HitBuilders.AppViewBuilder().build());
                        break;
                }
                break;
            }
            case "ga_enter_coins": {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Application Flow")
                        .setAction("Login")
                        .setValue(vo.getLong("coins"))
                        .build());
                break;
            }
            case "ga_exit_coins": {
                HitBuilders.EventBuilder bulder = new HitBuilders.EventBuilder()
                        .setCategory("Application Flow")
                        .setAction("Exit");
                Long coins = vo.getLong("coins");
                // compareTo(-1L) > 0 means coins is at least 0. A value of -1 or below sends the
                // exit event without a value.
                if (coins.compareTo(-1l) > 0)
                    bulder.setValue(coins);

                tracker.send(bulder.build());
                break;
            }

        }
    }

    /**
     * Game-specific hook for names with no built-in case. It returns the hit parameters to send,
     * or null when it does not handle the event.
     */
    public interface GameResolver {
        Map<String, String> track(String eventName, AnalyticsVO vo, Tracker tracker);
    }
}
