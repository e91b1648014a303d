package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the GCM client library's GCMRegistrar: registration gives an id derived from the
 * package and the sender ids, delivered as the library does, by starting the app's push service
 * (the GCMBaseIntentService that its manifest declares) with a REGISTRATION Intent; the service
 * stores it, and getRegistrationId returns it from then on ("" before).
 */
public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "regId";

    private GCMRegistrar() {
    }

    /** The device can use GCM: the stand-in needs nothing from it. */
    public static void checkDevice(Context context) {
    }

    /** Throws IllegalStateException when the manifest declares no push service. */
    public static void checkManifest(Context context) {
        serviceClassName(context);
    }

    /**
     * The id survives an app version change here; the GCM library clears it then.
     */
    public static String getRegistrationId(Context context) {
        return preferences(context).getString(REGISTRATION_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        // The same package and sender ids always give the same id; GCM's server issues its own.
        String source = context.getPackageName() + ":" + String.join(",", senderIds);
        String registrationId = "gcm." + UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8));
        context.startService(new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
                .setClassName(context, serviceClassName(context))
                .putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, registrationId));
    }

    static void setRegistrationId(Context context, String registrationId) {
        preferences(context).edit().putString(REGISTRATION_ID, registrationId).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String serviceClassName(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services != null ? services : new ServiceInfo[0]) {
                Class<?> serviceClass = Class.forName(service.name, false, GCMRegistrar.class.getClassLoader());
                if (GCMBaseIntentService.class.isAssignableFrom(serviceClass)) {
                    return service.name;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No GCMBaseIntentService declared in the manifest");
    }
}
