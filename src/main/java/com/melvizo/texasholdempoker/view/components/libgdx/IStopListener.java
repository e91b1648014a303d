/*
 * Callback with a single no-argument notice that something has stopped.
 */
package com.melvizo.texasholdempoker.view.components.libgdx;

public interface  IStopListener {
    void stopped();
}
