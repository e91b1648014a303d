/*
 * Callback with no arguments, invoked once something has stopped.
 */
package com.melvizo.common.view.components.libgdx;

public interface IStopListener {
    public void stopped();
}
