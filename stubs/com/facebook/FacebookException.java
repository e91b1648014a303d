package com.facebook;

/**
 * Stand-in for Facebook SDK 3's FacebookException: the error a failed or cancelled login, request
 * or dialog reports.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
