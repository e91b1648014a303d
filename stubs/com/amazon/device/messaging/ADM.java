package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Amazon Device Messaging's ADM: registration gives an id derived from the package,
 * broadcast to the app as ADM does (action "com.amazon.device.messaging.intent.REGISTRATION",
 * extra "registration_id"), for the manifest's ADMMessageReceiver to hand on to the push service,
 * which stores it; getRegistrationId returns it from then on (null before).
 */
public class ADM {

    private final Context context;

    public ADM(Context context) {
        this.context = context;
    }

    public String getRegistrationId() {
        return preferences(context).getString(ADMMessageHandlerBase.EXTRA_REGISTRATION_ID, null);
    }

    /**
     * Here the id is fixed by the package name; real ADM obtains it from Amazon's service.
     */
    public void startRegister() {
        byte[] packageName = context.getPackageName().getBytes(StandardCharsets.UTF_8);
        context.sendBroadcast(new Intent(ADMMessageHandlerBase.ACTION_REGISTRATION)
                .setPackage(context.getPackageName())
                .putExtra(ADMMessageHandlerBase.EXTRA_REGISTRATION_ID, "adm." + UUID.nameUUIDFromBytes(packageName)));
    }

    static void setRegistrationId(Context context, String registrationId) {
        preferences(context).edit().putString(ADMMessageHandlerBase.EXTRA_REGISTRATION_ID, registrationId).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.amazon.device.messaging", Context.MODE_PRIVATE);
    }
}
