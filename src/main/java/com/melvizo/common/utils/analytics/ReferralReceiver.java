/*
 * Stores the install referrer string that Google Play broadcasts into a private SharedPreferences
 * file, so other code can read it later through retrieveReferralParams. onReceive first makes the
 * extras unparcel. It stops on any failure there, on any other action, or on a missing or empty
 * referrer, and otherwise overwrites the single stored value.
 */
package com.melvizo.common.utils.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class ReferralReceiver extends BroadcastReceiver {
    private static final String TAG = "ReferralReceiver";
    private static final String PREFS_FILE_NAME = "ReferralParamsFile";
    private static final String REF_KEY = "ReferralKey";

    /**
     * Overwrites any earlier referrer under the same key. commit() writes synchronously, and its
     * boolean result is ignored.
     */
    private static void storeReferralParams(Context context, String refParams) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);

        // We need an Editor object to make preference changes.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REF_KEY, refParams);

        // Commit the edits
        editor.commit();
    }

    /**
     * Only non-empty referrers are ever stored, so "" here means none has been received yet.
     */
    public static String retrieveReferralParams(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);

        // Read from preferences
        return prefs.getString(REF_KEY, "");
    } // retrieveReferralParams


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Touching the extras unparcels them; a malformed intent fails here
                extras.containsKey(null);
            }
        } catch (Exception ex) {
            // Any unparcelling failure drops the broadcast silently, before the action is even
            // checked.
            return;
        }

        if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            return;
        }

        String referrer = intent.getStringExtra("referrer");
        // A null or empty referrer leaves any previously stored value untouched.
        if (referrer == null || referrer.length() == 0) {
            return;
        }

        storeReferralParams(context, referrer);
    }

}
