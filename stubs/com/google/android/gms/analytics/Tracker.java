package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for Play services' analytics Tracker: screen names and hits are accepted and sent
 * nowhere.
 */
public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
