/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which
 * can't be had: the listener of the client's events.
 */
package it.gotoandplay.smartfoxclient;

public interface ISFSEventListener {

    void handleEvent(SFSEvent event);
}
