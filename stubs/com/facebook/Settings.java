package com.facebook;

/**
 * Stand-in for Facebook SDK 3's Settings: the stand-ins log nothing, so a logging behaviour that
 * is turned on changes nothing.
 */
public final class Settings {

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
