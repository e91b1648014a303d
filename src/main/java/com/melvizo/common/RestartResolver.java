/*
 * Decides whether a paused game should restart on resume. trackGamePause records when the pause
 * began, and isShouldRestart compares the elapsed time with the subclass's allowed pause length.
 */
package com.melvizo.common;

import com.melvizo.common.utils.development.Logging;

public abstract class RestartResolver {
    private static final String TAG = "RestartResolver";

    /**
     * Zero means no pause is being tracked.
     */
    private long pauseTimestamp = 0;

    /**
     * Compared against a difference of millisecond timestamps, so it must be given in
     * milliseconds.
     */
    public abstract int getAllowedPauseTime();

    public void trackGamePause() {
        pauseTimestamp = System.currentTimeMillis();
        Logging.d(TAG, "tracking pause. timestamp: " + pauseTimestamp);
    }

    public final boolean isShouldRestart() {

        final long currentTime = System.currentTimeMillis();
        // With no tracked pause the elapsed time is about zero. For example, pausing at 1000 and
        // resuming at 6000 with 5000 allowed gives 5000 >= 5000, so it restarts.
        final long time = currentTime - (pauseTimestamp != 0 ? pauseTimestamp : System.currentTimeMillis());
        final boolean b = time >= getAllowedPauseTime();
        Logging.d(TAG, "tracking resume, idle time: " + time + (b ? "; restarting" : "; ignore restart"));
        // Clearing the timestamp makes a second resume without a new pause count as no pause.
        pauseTimestamp = 0;
        return  b;
    }

    
}
