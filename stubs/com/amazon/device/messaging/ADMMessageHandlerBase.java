package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

/**
 * Stand-in for Amazon Device Messaging's ADMMessageHandlerBase: the app's push service. It decodes
 * the Intents it is started with: action "com.amazon.device.messaging.intent.REGISTRATION" with
 * the extra "registration_id" stores that id (ADM.getRegistrationId returns it afterwards) and
 * calls onRegistered, or with "error" calls onRegistrationError; action
 * "com.amazon.device.messaging.intent.RECEIVE" is a push and calls onMessage. onHandleIntent is
 * public so that a test can deliver an Intent at once.
 */
public abstract class ADMMessageHandlerBase extends IntentService {

    static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    static final String ACTION_MESSAGE = "com.amazon.device.messaging.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";

    protected ADMMessageHandlerBase(String className) {
        super(className);
    }

    /**
     * Nothing here ever calls onUnregistered, which real ADM calls after unregistering.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            if (registrationId != null) {
                ADM.setRegistrationId(getApplicationContext(), registrationId);
                onRegistered(registrationId);
            } else {
                onRegistrationError(intent.getStringExtra("error"));
            }
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(intent);
        }
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistrationError(String error);

    protected abstract void onRegistered(String registrationId);

    protected abstract void onUnregistered(String registrationId);
}
