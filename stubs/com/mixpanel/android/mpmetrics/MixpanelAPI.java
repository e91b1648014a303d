package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Mixpanel's MixpanelAPI and its People: one instance per project token, with a
 * distinct id (random until identify names one); events, aliases and people properties are
 * accepted and sent nowhere (an analytics service is not rebuilt here).
 */
public class MixpanelAPI {

    private static final Map<String, MixpanelAPI> instances = new HashMap<String, MixpanelAPI>();

    private final People people = new People();
    private String distinctId = UUID.randomUUID().toString();

    private MixpanelAPI() {
    }

    /**
     * Instances are keyed by token only; Mixpanel also keys them by context.
     */
    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (instances) {
            MixpanelAPI instance = instances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI();
                instances.put(token, instance);
            }
            return instance;
        }
    }

    public People getPeople() {
        return people;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void alias(String alias, String original) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void flush() {
    }

    public static class People {

        People() {
        }

        public void identify(String distinctId) {
        }

        public void set(String property, Object value) {
        }

        public void setOnce(String property, Object value) {
        }

        public void setPushRegistrationId(String registrationId) {
        }

        public void clearPushRegistrationId() {
        }
    }
}
