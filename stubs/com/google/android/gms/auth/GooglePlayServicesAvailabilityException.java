package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Stand-in for Play services' GooglePlayServicesAvailabilityException: Play services are missing
 * or out of date. The stand-in services are always available, so nothing throws it here.
 */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        // The status code is dropped here, unlike Play services.
        super(message, intent);
    }
}
