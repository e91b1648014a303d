/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which
 * can't be had: an event the client dispatches, its name and its parameters.
 */
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.SFSObject;

public class SFSEvent {

    private final String name;
    private final SFSObject params;

    public SFSEvent(String name, SFSObject params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public SFSObject getParams() {
        return params;
    }
}
