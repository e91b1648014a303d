package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Stand-in for AppsFlyer's AppsFlyerLib: the install's AppsFlyer id is made once (time and a
 * random number) and kept in the app's preferences; tracking calls are accepted and sent nowhere
 * (an attribution service is not rebuilt here).
 */
public class AppsFlyerLib {

    private AppsFlyerLib() {
    }

    public static void setAppsFlyerKey(String key) {
    }

    public static void setAppUserId(String id) {
    }

    public static void sendTracking(Context context) {
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
    }

    public static synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = preferences.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            preferences.edit().putString("AF_INSTALLATION", uid).commit();
        }
        return uid;
    }
}
