/*
 * Reports a handful of app events to AppsFlyer, partly through the AppsFlyer SDK and partly as
 * HTTP requests sent by HttpConnectionManager with a URL suffix read from meta-data under
 * "appsflyerUrl". The constructor sets the key, sends the initial tracking call and caches the
 * AppsFlyer UID. SDK failures are themselves reported as HTTP events carrying a stack trace.
 * sendEvent stamps each HTTP event with the current "cid" and "did", so "cid" stays empty until an
 * "appsflyer_set_id" event arrives.
 */
package com.melvizo.common.utils.analytics.managers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.melvizo.common.utils.EncryptUtil;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.AnalyticsVO;

import org.apache.commons.lang3.StringUtils;

public class AppsFlyerTrackingManager implements IAnalyticsManager {
    private static final String TAG = "AppsFlyerTrackingManager";
    private static final String DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * An empty value is reported through ErrorUtils.throwException, and construction continues if
     * that call returns.
     */
    private final String urlSuffix;
    private Context context;
    /**
     * Stays "" if the UID lookup in the constructor fails.
     */
    private String defaultAppsflyerUID = "";
    /**
     * Set only by the "appsflyer_set_id" case and sent as "cid" with every HTTP event, so earlier
     * events carry "".
     */
    private String encryptedCID = "";

    public AppsFlyerTrackingManager(Context context) {
        this.context = context;
        urlSuffix = (String) MetaDataReader.getMetaDataValue(context, "appsflyerUrl", "");
        if ("".equals(urlSuffix)) {
            ErrorUtils.throwException(TAG, "No appsflyer url suffix initialized");
        }
        AppsFlyerLib.setAppsFlyerKey(DEV_KEY);
        try {
            // If this fails, the error event goes out with an empty "cid" and "did", because
            // neither has been set yet at this point.
            AppsFlyerLib.sendTracking(context);
        } catch (Exception ex) {
            sendEvent(addException(new Bundle(), ex));
            ErrorUtils.exception(ex);
        }

        try {
            defaultAppsflyerUID = AppsFlyerLib.getAppsFlyerUID(context);
        } catch (Exception ex) {
            sendEvent(addException(new Bundle(), ex));
            ErrorUtils.exception(ex);
        }
    }

    @Override
    public void trackEvent(String eventName, AnalyticsVO vo) {
        if (context == null) return;
        Bundle params = new Bundle();
        // A null eventName throws NullPointerException in a String switch. Unlisted names do
        // nothing, and "appsflyer_existing_user" is accepted but sends nothing.
        switch (eventName) {
            case "appsflyer_new_user":
                params.putString("action", "install_new_user");
                sendEvent(params);
                break;
            case "appsflyer_existing_user":
                break;
            case "appsflyer_set_id":
                // The value is DES-encrypted by EncryptUtil, then kept for later HTTP events and
                // handed to the SDK as its user id.
                String cid = EncryptUtil.encryptDES("CHANGEME", vo.getString("cid"));
                encryptedCID = cid;
                AppsFlyerLib.setAppUserId(cid);
                try {
                    AppsFlyerLib.sendTrackingWithEvent(context, "LogIn", "");
                } catch (Exception ex) {
                    sendEvent(addException(new Bundle(), ex));
                    ErrorUtils.exception(ex);
                }
                break;
            case "appsflyer_login_type":
                String logType = vo.getString("social_login_type").toLowerCase();
                // The check is case-insensitive, so "Facebook_Login" gives "launch_fb_success".
                // Every other value, including unexpected ones, is reported as the Google action.
                params.putString("action", logType.contains("facebook") ? "launch_fb_success" : "launch_google_success");
                sendEvent(params);
                break;
            case "appsflyer_complited_level":
                params.putString("action", "levelup");
                params.putString("level", String.valueOf(vo.getInteger("level")));
                sendEvent(params);
                break;
        }
    }

    /**
     * A null bundle is reported and nothing is sent. Otherwise "cid" and "did" are added,
     * overwriting any keys of the same name already in the bundle.
     */
    private void sendEvent(Bundle params) {
        if (params == null) {
            ErrorUtils.throwException(TAG, "params can't be null");
            return;
        }
        params.putString("cid", this.encryptedCID);
        // StringUtils.isEmpty is true for null as well, so a null UID from the SDK is sent as "".
        params.putString("did", StringUtils.isEmpty(defaultAppsflyerUID) ? "" : defaultAppsflyerUID);
        HttpConnectionManager.sendAppsflyerEvent(urlSuffix, params);
    }

    /**
     * Changes the given bundle in place and returns it, putting the stack trace text under
     * "error".
     */
    private Bundle addException(@NonNull Bundle extras, Exception ex) {
        extras.putString("error", ErrorUtils.getErrorTrace(ex).toString());
        return extras;
    }
}
