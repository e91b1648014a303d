package com.google.android.gms.analytics;

/**
 * Stand-in for Play services' analytics Logger: its level is set; the stand-in logs nothing.
 */
public interface Logger {

    void setLogLevel(int level);

    class LogLevel {
        public static final int VERBOSE = 0;
    }
}
