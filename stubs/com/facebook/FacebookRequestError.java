package com.facebook;

/**
 * Stand-in for Facebook SDK 3's FacebookRequestError: why a Graph request failed (the server's
 * error message, the HTTP status, or the connection's exception).
 */
public final class FacebookRequestError {

    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: " + errorMessage + "}";
    }
}
