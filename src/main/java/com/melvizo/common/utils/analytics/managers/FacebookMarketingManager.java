/*
 * Forwards app events to the Facebook SDK's AppEventsLogger by mapping internal event names to
 * Facebook event names, and can turn on verbose SDK logging. One logger is created per manager
 * from the given context. trackEvent also drives app activation and deactivation, through the
 * "fb_createApplication" and "fb_finishApplication" events. Purchase costs are parsed into
 * BigDecimal and always logged in US dollars.
 */
package com.melvizo.common.utils.analytics.managers;

import android.content.Context;
import android.os.Bundle;

import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.AnalyticsVO;
import com.facebook.AppEventsLogger;
import com.facebook.LoggingBehavior;
import com.facebook.Settings;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookMarketingManager implements IAnalyticsManager {

    private static final String TAG = "FacebookMarketingManager";
    private final AppEventsLogger logger;
    private Context context;

    public FacebookMarketingManager(Context context, boolean debug) {
        this.context = context;
        this.logger = AppEventsLogger.newLogger(context);
        // These are static Settings calls, so the six logging behaviours apply to the whole
        // process, not only to this logger.
        if (debug) {
            Settings.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            Settings.addLoggingBehavior(LoggingBehavior.REQUESTS);
            Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
            Settings.addLoggingBehavior(LoggingBehavior.CACHE);
            Settings.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS);
            Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES);
        }
    }

    @Override
    public void trackEvent(String eventName, AnalyticsVO vo) {
        if(this.logger == null || this.context == null) return;
        Bundle params = new Bundle();
        // A null eventName throws NullPointerException. Unlisted names are ignored, and the bundle
        // is only used by the level and purchase cases.
        switch (eventName) {
            case "fb_new_user":
                logger.logEvent("fb_mobile_complete_registration");
                break;
            case "fb_existing_user":
                logger.logEvent("existing_user_login");
                break;
            case "fb_complited_level":
                params.putInt("fb_level", vo.getInteger("level"));
                logger.logEvent("fb_mobile_level_achieved", params);
                break;
            case "fb_frenzy_complited":
                logger.logEvent("frenzy_complited");
                break;
            case "fb_out_of_coins":
                logger.logEvent("out_of_coins");
                break;
            case "fb_purchase":
                // The package id goes out as the content type, and the coin count as the content
                // id.
                params.putString("fb_content_type", vo.getString("package_id"));
                params.putString("fb_content_id", vo.getString("package_coins"));

                String costString = vo.getString("package_cost");
                // A decimal comma is normalised, so "4,99" becomes "4.99" and parses to 4.99.
                // "1,234.50" becomes "1.234.50", which fails to parse.
                if (costString.contains(",")) {
                    costString = costString.replaceAll(",", ".");
                }
                BigDecimal cost;
                try {
                    cost = new BigDecimal(costString);
                } catch (Exception ex) {
                    // On a parse failure the purchase is not logged, and the break leaves the
                    // switch.
                    ErrorUtils.throwException(TAG, costString + "can not be converted to number");
                    break;
                }
                logger.logPurchase(cost, Currency.getInstance("USD"), params);
                break;
            case "fb_createApplication":
                // Activation happens before the creation event is logged, so that event belongs to
                // an active app session.
                AppEventsLogger.activateApp(context);
                logger.logEvent("application_created");
                break;
            case "fb_finishApplication":
                // The finish event is logged while the app is still active, before the logger is
                // stopped and the app deactivated.
                logger.logEvent("application_finished");
                AppEventsLogger.onContextStop();
                AppEventsLogger.deactivateApp(context);
                break;
            case "fb_events_force_send":
                // Sends queued events immediately instead of waiting for the SDK's own schedule.
                logger.flush();
            break;
        }
    }
}
