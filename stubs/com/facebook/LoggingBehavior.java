package com.facebook;

/**
 * Stand-in for Facebook SDK 3's LoggingBehavior: what the SDK may log in debug builds.
 */
public enum LoggingBehavior {
    REQUESTS,
    INCLUDE_ACCESS_TOKENS,
    INCLUDE_RAW_RESPONSES,
    CACHE,
    APP_EVENTS,
    DEVELOPER_ERRORS
}
