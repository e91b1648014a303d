package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's GCMBaseIntentService: the app's push service. It decodes
 * the Intents it is started with: action "com.google.android.c2dm.intent.REGISTRATION" with the
 * extra "registration_id" stores that id (GCMRegistrar.getRegistrationId returns it afterwards)
 * and calls onRegistered, or with "error" calls onError; action
 * "com.google.android.c2dm.intent.RECEIVE" is a push and calls onMessage with its extras.
 * onHandleIntent is public so that a test can deliver an Intent at once.
 */
public abstract class GCMBaseIntentService extends IntentService {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        // Unlike the GCM library, nothing here calls onUnregistered or onRecoverableError; a
        // REGISTRATION Intent without an id always goes to onError.
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            if (registrationId != null) {
                GCMRegistrar.setRegistrationId(context, registrationId);
                onRegistered(context, registrationId);
            } else {
                onError(context, intent.getStringExtra("error"));
            }
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent);
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    /** Whether registration should be tried again after a recoverable error: yes, by default. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
