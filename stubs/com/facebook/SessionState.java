package com.facebook;

/**
 * Stand-in for Facebook SDK 3's SessionState: the states a Session goes through.
 */
public enum SessionState {
    CREATED,
    CREATED_TOKEN_LOADED,
    OPENING,
    OPENED,
    OPENED_TOKEN_UPDATED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
